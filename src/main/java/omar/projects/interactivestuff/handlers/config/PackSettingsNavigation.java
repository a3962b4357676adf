package omar.projects.interactivestuff.handlers.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import omar.projects.interactivestuff.scripts.variables.ConfigOption;

/**
 * What the Packs section shows: the packs that declare options, the open pack's categories and
 * the open category's options. Packs and categories keep the order of their first option.
 */
public final class PackSettingsNavigation {
    private List<ConfigOption> options = List.of();
    private String pack, category;

    /**
     * Keeps the new options. An open pack left without options is closed, and an open category
     * the pack no longer has falls back to the pack's overview.
     */
    public void refresh(List<ConfigOption> options) {
        this.options = options == null ? List.of() : options;
        if (pack != null && categories(pack).isEmpty()) pack = category = null;
        else if (category != null && !categories(pack).contains(category)) category = null;
    }

    /**
     * A null pack closes everything; a null category opens the pack's overview.
     */
    public void open(String packId, String category) {
        pack = packId;
        this.category = packId == null ? null : category;
    }

    public String pack() { return pack; }
    public String category() { return category; }

    public List<String> packs() {
        return options.stream().map(option -> option.owner.getPackId()).distinct().toList();
    }

    public List<String> categories(String packId) {
        return options.stream().filter(option -> Objects.equals(option.owner.getPackId(), packId))
                .map(option -> option.category).distinct().toList();
    }

    /**
     * The pack's options in declaration order; all of them when category is null.
     */
    public List<ConfigOption> options(String packId, String category) {
        return options.stream().filter(option -> Objects.equals(option.owner.getPackId(), packId)
                && (category == null || category.equals(option.category))).toList();
    }

    /**
     * Every option, grouped by pack and then by category, so a search can put a header above each
     * group. Declaration order is kept inside a group.
     */
    public List<ConfigOption> allOptions() {
        List<ConfigOption> grouped = new ArrayList<>();
        for (String id : packs()) {
            for (String group : categories(id)) grouped.addAll(options(id, group));
        }
        return grouped;
    }

    /**
     * The options the open pack and category show, or none while no pack is open.
     */
    public List<ConfigOption> selectedOptions() {
        return pack == null ? List.of() : options(pack, category);
    }
}
