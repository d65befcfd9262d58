// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
// getItemMeta hands out a copy, and an item whose meta has neither name nor lore has no meta, as on a server.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short damage;
    private Meta meta = new Meta(null, null);

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return damage;
    }

    public boolean hasItemMeta() {
        return meta.hasDisplayName() || meta.lore != null;
    }

    public ItemMeta getItemMeta() {
        return new Meta(meta.name, meta.lore);
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // Keeps only the display name and lore, while Bukkit's setItemMeta keeps all of the meta
        // and accepts null to clear it; null throws here.
        meta = new Meta(itemMeta.getDisplayName(), itemMeta.getLore());
        return true;
    }

    private static class Meta implements ItemMeta {
        private String name;
        private List<String> lore;

        Meta(String name, List<String> lore) {
            this.name = name;
            this.lore = lore;
        }

        @Override
        public boolean hasDisplayName() {
            return name != null;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public void setDisplayName(String name) {
            this.name = name;
        }

        @Override
        public List<String> getLore() {
            return lore;
        }

        @Override
        public void setLore(List<String> lore) {
            this.lore = lore;
        }
    }
}
