// Stand-in for the game server's API: a player's items, one stack per addition.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> stacks = new ArrayList<ItemStack>();

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			stacks.add(new ItemStack(item.getTypeId(), item.getAmount(), (short) 0));
		}
	}

	/** True when the stacks of that kind hold at least amount items together. */
	public boolean contains(int typeId, int amount) {
		int count = 0;
		for (ItemStack stack : stacks) {
			if (stack.getTypeId() == typeId) {
				count += stack.getAmount();
			}
		}
		return count >= amount;
	}

	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < stacks.size() && left > 0; i++) {
				ItemStack stack = stacks.get(i);
				if (stack.getTypeId() == item.getTypeId()) {
					int taken = Math.min(left, stack.getAmount());
					stack.setAmount(stack.getAmount() - taken);
					left -= taken;
				}
			}
			stacks.removeIf(stack -> stack.getAmount() == 0);
		}
	}

	public List<ItemStack> getContents() {
		return stacks;
	}
}
