// Stand-in for the game server's API: the few block and item kinds in use, with their ids.
package org.bukkit;

public enum Material {
	STONE(1), DIRT(3), DIAMOND_ORE(56), DRAGON_EGG(122);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
