/*
 * Read-only lookup of cached config values, keyed by full path such as "messages.prefix". Each
 * typed getter converts the stored object with toString and the boxed type's valueOf. A missing
 * key therefore throws NullPointerException, and text that does not parse throws
 * NumberFormatException.
 */
package dev.belvovio.sign.main;

import com.google.common.collect.ImmutableMap;

import java.util.List;

public class DataSaver {

    private ImmutableMap<String,Object> data;


    public DataSaver (ImmutableMap<String,Object> data){
        this.data = data;
    }

    public boolean contains(String path){
        return data.containsKey(path);
    }

    public Object get(String path){
        return data.get(path);
    }

    public Integer getInt(String path){
        return Integer.valueOf(data.get(path).toString());
    }

    public String getString(String path){
        return data.get(path).toString();
    }

    /**
     * Boolean.valueOf gives true only for "true" in any letter case; any other text gives false.
     */
    public Boolean getBoolean(String path){
        return Boolean.valueOf(data.get(path).toString());
    }

    public Double getDouble(String path){
        return Double.valueOf(data.get(path).toString());
    }

    public Float getFloat(String path){
        return Float.valueOf(data.get(path).toString());
    }

    public long getLong(String path){
        return Long.valueOf(data.get(path).toString());
    }

    public short getShort(String path){
        return Short.valueOf(data.get(path).toString());
    }

    /**
     * Unchecked cast: the list is returned as stored, with no check of its element type.
     */
    public List<String> getStringList(String path){
        return (List<String>) data.get(path);
    }

    public List<Integer> getIntegerList(String path){
        return (List<Integer>) data.get(path);
    }

}
