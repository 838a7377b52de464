// Stand-in for the Bukkit server API, written for this project: the one entity type the plug-in meets.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM("item", 1);

    private final String name;
    private final short typeId;

    EntityType(String name, int typeId) {
        this.name = name;
        this.typeId = (short) typeId;
    }

    public String getName() {
        return name;
    }

    public short getTypeId() {
        return typeId;
    }
}
