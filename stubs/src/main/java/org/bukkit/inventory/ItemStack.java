// Stand-in for the game server's API: an amount of one item kind (data values are not modelled).
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final int typeId;
	private int amount;

	public ItemStack(int typeId, int amount, short damage) {
		this.typeId = typeId;
		this.amount = amount;
	}

	public int getTypeId() {
		return typeId;
	}

	public Material getType() {
		return Material.getMaterial(typeId);
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
