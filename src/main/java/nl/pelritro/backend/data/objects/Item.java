/*
 * One row of the iRODS browser. The name, modification time, size, type and path are given at
 * construction; all but the name are final. The AVU list and four UI flags change afterwards.
 */
package nl.pelritro.backend.data.objects;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * A folder (collection) or file (data object) as listed in the iRODS browser
 */
public class Item implements Serializable {

    public enum Type {
        FILE, FOLDER
    }

    private String name;
    // Modification time in seconds since the epoch, as iRODS holds it
    private final long modified;
    /**
     * Kept as the text it was given. This class never parses or formats it.
     */
    private final String size;
    private final Type type;
    private final String path;
    // One list for the lifetime of the item, so a grid showing it sees new AVUs
    private final ArrayList<AVU> avus = new ArrayList<>();
    /**
     * Per-row UI flags with no logic attached. Each is false until it is set.
     */
    private boolean trash;
    private boolean info;
    private boolean download;
    private boolean selected;

    public Item(String name, long modified, String size, Type type, String path) {
        this.name = name;
        this.modified = modified;
        this.size = size;
        this.type = type;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Multiplies the seconds by 1000 because Date takes milliseconds, for example 1700000000
     * becomes 1700000000000. A value of zero or less gives an empty string, so an unknown date
     * shows blank. The output uses the JVM's default time zone.
     */
    public String getModified() {
        if (modified <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(modified * 1000));
    }

    public String getSize() {
        return size;
    }

    public Type getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes land in this item.
     */
    public ArrayList<AVU> getAvus() {
        return avus;
    }

    public void addAvus(AVU avu) {
        avus.add(avu);
    }

    /**
     * Clears the list in place instead of replacing it, so a reference already handed out by
     * getAvus stays current.
     */
    public void removeAllAvus() {
        avus.clear();
    }

    public boolean isTrash() {
        return trash;
    }

    public void setTrash(boolean trash) {
        this.trash = trash;
    }

    public boolean isInfo() {
        return info;
    }

    public void setInfo(boolean info) {
        this.info = info;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
