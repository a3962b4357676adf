package omar.projects.interactivestuff.handlers.config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import omar.projects.interactivestuff.objects.InteractionMaterial;

/**
 * Model of the two-pane item grid: items that can be chosen on one side, the chosen ones on the
 * other. Clicking a slot only marks it; addMarked and removeMarked then move the marked items.
 */
public final class MaterialItemPicker {

    public enum Purpose { MATERIAL_ITEMS, ITEM_PITCHES, EXCLUSIONS }

    /**
     * One slot. id is the full registry id, for example "minecraft:diamond_sword".
     */
    public record Entry(class_1792 item, String id, String name) {
        public class_1799 stack() { return MenuItems.stack(item); }
    }

    public final Purpose purpose;
    /**
     * Page of each pane. SettingsScreen clamps these while building the grid.
     */
    public int availablePage, selectedPage;
    private final InteractionMaterial material;
    /**
     * The material's items or the draft's excluded blocks, edited in place. Null for ITEM_PITCHES,
     * whose selection is the key set of material.customPitches.
     */
    private final List<class_1792> selection;
    /**
     * Every registered item on offer, or null for ITEM_PITCHES, which offers the material's items.
     */
    private final List<Entry> registry;
    private final Set<class_1792> markedAvailable = new HashSet<>(), markedSelected = new HashSet<>();
    private String query = "";

    public MaterialItemPicker(InteractionMaterial material) {
        this(Purpose.MATERIAL_ITEMS, material, material.items, registered(false));
    }

    private MaterialItemPicker(Purpose purpose, InteractionMaterial material, List<class_1792> selection, List<Entry> registry) {
        this.purpose = purpose;
        this.material = material;
        this.selection = selection;
        this.registry = registry;
    }

    /**
     * Picks which of the material's items get a pitch of their own.
     */
    public static MaterialItemPicker pitches(InteractionMaterial material) {
        return new MaterialItemPicker(Purpose.ITEM_PITCHES, material, null, null);
    }

    /**
     * Picks the blocks that never play a hit sound. The list is the draft's, edited in place.
     */
    public static MaterialItemPicker exclusions(List<class_1792> excludedBlocks) {
        return new MaterialItemPicker(Purpose.EXCLUSIONS, null, excludedBlocks, registered(true));
    }

    /**
     * Registered items in registry order, without air (any item whose stack is empty).
     */
    private static List<Entry> registered(boolean blocksOnly) {
        List<Entry> entries = new ArrayList<>();
        for (class_1792 item : class_7923.field_41178) {
            if ((!blocksOnly || item instanceof class_1747) && !new class_1799(item).method_7960()) entries.add(entry(item));
        }
        return entries;
    }

    private static Entry entry(class_1792 item) {
        class_2960 id = class_7923.field_41178.method_10221(item);
        return new Entry(item, id == null ? "" : id.toString(), id == null ? "" : SettingsText.words(id.method_12832()));
    }

    public List<Entry> available() {
        if (registry == null) return visible(material.items.stream().map(MaterialItemPicker::entry).toList());
        return visible(registry);
    }

    public List<Entry> selected() {
        return visible(chosen().stream().map(MaterialItemPicker::entry).toList());
    }

    private List<class_1792> chosen() {
        return purpose == Purpose.ITEM_PITCHES ? List.copyOf(material.customPitches.keySet()) : selection;
    }

    private List<Entry> visible(List<Entry> entries) {
        return entries.stream().filter(entry -> SettingsText.matches(entry.name + " " + entry.id, query)).toList();
    }

    public boolean contains(class_1792 item) {
        return purpose == Purpose.ITEM_PITCHES ? material.customPitches.containsKey(item) : selection.contains(item);
    }

    /**
     * Marks or unmarks an item on one side. Items that are already selected cannot be marked on
     * the available side.
     */
    public void toggle(class_1792 item, boolean availableSide) {
        if (availableSide && contains(item)) return;
        Set<class_1792> marks = availableSide ? markedAvailable : markedSelected;
        if (!marks.remove(item)) marks.add(item);
    }

    public boolean marked(class_1792 item, boolean availableSide) {
        return (availableSide ? markedAvailable : markedSelected).contains(item);
    }

    public int pendingAdds() { return markedAvailable.size(); }
    public int pendingRemovals() { return markedSelected.size(); }

    /**
     * Appends the marked items in the order of the unfiltered available list, so marks hidden by
     * the filter are added too. New pitch overrides start at the material's base pitch.
     */
    public void addMarked() {
        List<Entry> offered = registry != null ? registry : material.items.stream().map(MaterialItemPicker::entry).toList();
        for (Entry entry : offered) {
            if (!markedAvailable.contains(entry.item) || contains(entry.item)) continue;
            if (purpose == Purpose.ITEM_PITCHES) material.customPitches.put(entry.item, material.pitch);
            else selection.add(entry.item);
        }
        markedAvailable.clear();
    }

    /**
     * Removes the marked items; for ITEM_PITCHES this deletes their overrides.
     */
    public void removeMarked() {
        if (purpose == Purpose.ITEM_PITCHES) material.customPitches.keySet().removeAll(markedSelected);
        else selection.removeAll(markedSelected);
        markedSelected.clear();
    }

    /**
     * The marked item of the selected side when exactly one is marked, else null.
     */
    public class_1792 singleSelected() {
        return markedSelected.size() == 1 ? markedSelected.iterator().next() : null;
    }

    /**
     * The item's override, or the material's base pitch when it has none.
     */
    public float pitch(class_1792 item) {
        return material.customPitches.getOrDefault(item, material.pitch);
    }

    public void pitch(class_1792 item, float value) {
        material.customPitches.put(item, value);
    }

    public String name(class_1792 item) {
        return entry(item).name;
    }

    public String query() { return query; }

    /**
     * A changed query sends both panes back to their first page.
     */
    public void filter(String value) {
        String next = value == null ? "" : value;
        if (next.equals(query)) return;
        query = next;
        availablePage = selectedPage = 0;
    }
}
