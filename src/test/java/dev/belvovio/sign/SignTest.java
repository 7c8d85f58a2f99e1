package dev.belvovio.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.plugin.java.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SignTest {
    /**
     * The default prefix '&6&lSign &8>> &7' that the config gets (checked in the first test)
     * reaches chat with each & turned into §.
     */
    private static final String PREFIX = "[Steve] §6§lSign §8>> §7";
    /**
     * A diamond sword untouched by the plug-in, with empty lore, no enchants and no flags.
     */
    private static final String HELD = "[Steve] holds DIAMOND_SWORD, lore [], enchants {}, flags []\n";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    // Enables the plug-in as the stand-in server does, types the lines and returns what was printed.
    private String type(String lines, String... player) throws Exception {
        // The finally restores the saved stream even when the run throws, so later output does not
        // go into a dead buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // UTF-8 with autoflush, decoded the same way below, so the § colour codes survive the
        // round trip.
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            StandInServer.run(getClass().getClassLoader(), dir.getRoot(), new BufferedReader(new StringReader(lines)), player);
        } finally {
            System.setOut(out);
        }
        return bytes.toString("UTF-8");
    }

    @Test
    public void startWritesDefaultsAndSignLoresTheHeldItem() throws Exception {
        String out = type("/sign\n", "Steve", "DIAMOND_SWORD", "sign.sign");
        String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        assertTrue(out, out.startsWith(PREFIX + "You signed this item!\n[Steve] sound LEVEL_UP\n"
                + "[Steve] holds DIAMOND_SWORD, lore [§7Signed by §eSteve§7., §7Date§8: §e" + today + "§8, §7time§8: §e"));
        // The time is matched by pattern because its seconds cannot be predicted; DURABILITY 1
        // hidden by HIDE_ENCHANTS is the glow the default config adds.
        assertTrue(out, out.matches("(?s).*§e\\d\\d:\\d\\d:\\d\\d§7\\.\\], enchants \\{DURABILITY=1\\}, flags \\[HIDE_ENCHANTS\\]\n"));
        String yml = new String(Files.readAllBytes(new File(dir.getRoot(), "Sign/config.yml").toPath()), "UTF-8");
        assertTrue(yml, yml.contains("  prefix: '&6&lSign &8>> &7'\n"));
    }

    @Test
    public void startKeepsTheOwnersEdits() throws Exception {
        File yml = new File(dir.getRoot(), "Sign/config.yml");
        yml.getParentFile().mkdirs();
        // Writes a partial config before start: enchantItem false gives no enchants or flags, and
        // keys it lacks, such as noPerms, must be filled in and saved.
        Files.write(yml.toPath(), ("messages:\n  prefix: '&aSign: '\n  item:\n  - '&bBy %NAME% on %DATE%'\n"
                + "  dateFormat: yyyy-MM-dd\n  enchantItem: false\n").getBytes("UTF-8"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("[Steve] §aSign: You signed this item!\n[Steve] sound LEVEL_UP\n[Steve] holds DIAMOND_SWORD, lore [§bBy Steve on "
                + today + "], enchants {}, flags []\n", type("/sign\n", "Steve", "DIAMOND_SWORD", "sign.sign"));
        String saved = new String(Files.readAllBytes(yml.toPath()), "UTF-8");
        assertTrue(saved, saved.contains("  prefix: '&aSign: '\n") && saved.contains("  noPerms: "));
    }

    @Test
    public void signWithNameLoresThatName() throws Exception {
        // sign.other is what lets the player name someone other than themselves.
        String out = type("/sign Alex\n", "Steve", "DIAMOND_SWORD", "sign.sign", "sign.other");
        assertTrue(out, out.contains("lore [§7Signed by §eAlex§7., "));
    }

    @Test
    public void unsignTakesLoreAndGlowOff() throws Exception {
        // Unsigning must bring the sword back to the exact untouched state, with no lore, enchant
        // or flag left over.
        String out = type("/sign\n/unsign\n", "Steve", "DIAMOND_SWORD", "sign.sign", "sign.unSign");
        assertTrue(out, out.endsWith(PREFIX + "You unsigned this item!\n[Steve] sound LEVEL_UP\n" + HELD));
    }

    @Test
    public void consoleIsTurnedAway() throws Exception {
        String refused = "You must be a player, to execute this command!\n";
        assertEquals(refused + refused, type("sign\nunsign\n", "Steve", "DIAMOND_SWORD"));
    }

    @Test
    public void refusesWithoutPermissionItemOrRightSyntax() throws Exception {
        String denied = PREFIX + "You do not have the permission, to execute this command!\n[Steve] sound BAT_TAKEOFF\n" + HELD;
        assertEquals(denied, type("/sign\n", "Steve", "DIAMOND_SWORD"));
        // sign.sign alone is enough for neither naming another player nor unsigning.
        assertEquals(denied + denied, type("/sign Alex\n/unsign\n", "Steve", "DIAMOND_SWORD", "sign.sign"));
        // Two arguments make a syntax error even with both permissions.
        assertEquals(PREFIX + "Wrong syntax. try this§8: §csign <name>\n[Steve] sound BAT_TAKEOFF\n" + HELD,
                type("/sign a b\n", "Steve", "DIAMOND_SWORD", "sign.sign", "sign.other"));
        String empty = PREFIX + "You must have an item in your hand!\n[Steve] sound BAT_TAKEOFF\n[Steve] holds AIR\n";
        // With AIR in hand all three commands are refused; the holds line shows no meta because
        // AIR has none.
        assertEquals(empty + empty + empty, type("/sign\n/sign Alex\n/unsign\n", "Steve", "AIR", "sign.sign", "sign.other", "sign.unSign"));
    }
}
