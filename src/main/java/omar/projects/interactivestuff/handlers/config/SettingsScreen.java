/*
 * Settings editor that works on a draft: the constructor copies the live ConfigHandler into draft,
 * and every control edits only draft and its packOptionValues. applyChanges validates, saves and
 * copies draft back before closing. method_25426 rebuilds the fixed chrome (sidebar, search,
 * folder, reset, cancel, apply), while refreshContent rebuilds only the row widgets, which it
 * tracks in animated so they can be removed and slid in. The fields section, editing, picker,
 * soundPicker and pitchItem form a stack of views; each navigation method clears the deeper ones
 * before rebuilding, and rejected input is kept in invalid and pendingText so errors survive
 * rebuilds and block apply.
 */
package omar.projects.interactivestuff.handlers.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3288;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_7919;
import net.minecraft.class_7923;

import omar.projects.interactivestuff.IS;
import omar.projects.interactivestuff.compat.MinecraftAccess;
import omar.projects.interactivestuff.compat.MinecraftRegistries;
import omar.projects.interactivestuff.config.PackOptions;
import omar.projects.interactivestuff.objects.InteractionMaterial;
import omar.projects.interactivestuff.scripts.variables.ConfigOption;

public abstract class SettingsScreen extends class_437 {

    /**
     * EXCLUSIONS has no sidebar entry of its own; it is reached through openExclusions and keeps
     * the MATERIALS entry highlighted.
     */
    public enum Section { GENERAL, PARTICLES, SCRIPTING, MATERIALS, EXCLUSIONS, DEBUG, PACKS }

    /**
     * The order fixes each sidebar entry's y (43 + index * 24) and the order in which sections are
     * searched when a query spans them all.
     */
    private static final List<Section> NAVIGATION = List.of(Section.GENERAL, Section.SCRIPTING,
            Section.PARTICLES, Section.MATERIALS, Section.DEBUG, Section.PACKS);
    public final class_437 parent;
    /**
     * Working copy edited by every control; the reload row replaces it wholesale, and only
     * applyChanges copies it into ConfigHandler.INSTANCE.
     */
    private ConfigHandler draft;
    /**
     * Source of the values resetPage restores; a fresh ConfigHandler stands in when loadDefaults
     * returns null.
     */
    private final ConfigHandler defaults;
    private Section section = Section.GENERAL;
    /**
     * Material whose form is shown; when non-null, MATERIALS rows become the per-material form,
     * and the sound picker, item pickers and pitch preview all read it.
     */
    private InteractionMaterial editing;
    private String query = "";
    private String error = "";
    /**
     * Index of the first displayed row in the filtered list; refreshContent clamps it after every
     * change in row count.
     */
    private int offset;
    private int visibleCount, count, contentX, contentWidth, rowTop;
    /**
     * Start time of the current view; drawSurface uses the elapsed time to slide rows in over 0.2
     * seconds.
     */
    private long transition = System.nanoTime();
    private final List<Row> displayed = new ArrayList<>();
    private final List<Navigation> navigation = new ArrayList<>();
    private final List<IconControl> icons = new ArrayList<>();
    private final List<SlotControl> slots = new ArrayList<>();
    private MaterialItemPicker picker;
    private SoundPicker soundPicker;
    private class_1792 pitchItem;
    private InventoryPane availablePane, selectedPane;
    private class_4185 addItems, removeItems, editPitch;
    private static final class_2960 LOGO = class_2960.method_60654("interactivestuff:textures/gui/icon.png");
    /**
     * Keys of colour hex rows mapped to their option, rebuilt per refresh; drawSurface paints a
     * swatch for these rows and the text field picks the colour error message from it.
     */
    private final Map<String, ConfigOption> colorControls = new HashMap<>();
    /**
     * Row key mapped to the leftmost x of that row's widgets; it limits label truncation and the
     * label tooltip's hover area.
     */
    private final Map<String,Integer> labelEnds = new HashMap<>();

    /**
     * Every widget owned by the current content, mapped to its x as laid out; refreshContent
     * removes exactly these, and drawSurface shifts them from that base x each frame.
     */
    private final Map<class_339, Integer> animated = new LinkedHashMap<>();
    /**
     * Widgets of rows that carry an enabled predicate, re-evaluated by updateRowAvailability.
     */
    private final Map<class_339, BooleanSupplier> enabledControls = new LinkedHashMap<>();
    /**
     * Row whose build callback is running; controlX and controlWidth read it to reserve 24 pixels
     * for a reset button, and drawSurface sets it too so the colour swatch lines up with the
     * controls.
     */
    private Row building;
    private class_342 search;
    private class_4185 apply, reset;
    private final PackSettingsNavigation packNavigation = new PackSettingsNavigation();
    /**
     * One-shot request to scroll the pack tree so the selected entry is visible; set on opening a
     * pack and on any size change, cleared once applied.
     */
    private boolean packsExpanded, revealPackSelection;
    private int sidebarOffset, sidebarCount, previousWidth, previousHeight;
    private final List<TreeEntry> packTree = new ArrayList<>();
    /**
     * Key mapped to the error message for each field holding rejected input; insertion order makes
     * the first still-invalid field the one reported, and apply stays disabled while it is
     * non-empty.
     */
    final Map<String, String> invalid = new LinkedHashMap<>();
    /**
     * Raw text last typed into each field, restored into rebuilt fields so a rebuild never
     * discards what the user typed, valid or not.
     */
    final Map<String, String> pendingText = new HashMap<>();
    /**
     * Key mapped to a runnable that rewrites a field (and its slider) from the model; filled while
     * rows are built and used only by syncColor.
     */
    private final Map<String, Runnable> refreshValues = new HashMap<>();
    /**
     * True while syncColor rewrites fields, so their change listeners return at once instead of
     * writing the value back and recursing.
     */
    private boolean synchronizing;

    protected SettingsScreen(class_437 parent) {
        super(class_2561.method_43470(SettingsText.text("title")));
        this.parent = parent;
        draft = ConfigHandler.INSTANCE.copy();
        // Pack option values come from PackOptions.snapshot, so draft edits them apart from the
        // committed values until applyChanges calls PackOptions.commit.
        draft.packOptionValues = PackOptions.snapshot();
        ConfigHandler loaded = ConfigHandler.loadDefaults();
        defaults = loaded == null ? new ConfigHandler() : loaded;
    }

    public ConfigHandler draft() { return draft; }
    public Section section() { return section; }

    /**
     * Clears every deeper view and the scroll position, restarts the slide-in and rebuilds; the
     * search query is kept, and choosing PACKS also expands the sidebar into the pack tree.
     */
    public void select(Section value) {
        packsExpanded = value == Section.PACKS;
        section = value;
        editing = null;
        picker = null;
        soundPicker = null;
        pitchItem = null;
        offset = 0;
        transition = System.nanoTime();
        method_25426();
    }

    public boolean packsExpanded() { return packsExpanded; }
    public int sidebarWidth() { return contentX - 14; }
    public String selectedPack() { return packNavigation.pack(); }
    public String selectedPackCategory() { return packNavigation.category(); }
    public void openPack(String id) { openPackCategory(id, null); }
    /**
     * Navigation is refreshed from the current pack options before opening, and the query is
     * cleared so the chosen category is listed instead of search results; togglePack passes null
     * for both when the clicked pack is already the selected one.
     */
    public void openPackCategory(String id, String category) {
        packNavigation.refresh(PackOptions.options());
        packNavigation.open(id, category);
        section = Section.PACKS;
        packsExpanded = true;
        revealPackSelection = true;
        editing = null;
        picker = null;
        soundPicker = null;
        pitchItem = null;
        query = "";
        offset = 0;
        transition = System.nanoTime();
        method_25426();
    }
    public void collapsePacks() {
        packsExpanded = false;
        method_25426();
    }
    private void togglePack(String id) {
        if (Objects.equals(packNavigation.pack(), id)) openPackCategory(null, null);
        else openPack(id);
    }

    /**
     * Search text goes to whichever view is active: the item picker filter, the sound picker
     * filter, or the settings query. Only content is rebuilt, and the search field is not in
     * animated, so it survives with its focus.
     */
    public void search(String value) {
        if (picker != null) picker.filter(value);
        else if (soundPicker != null) { soundPicker.filter(value); offset = 0; }
        else {
            query = value;
            offset = 0;
        }
        refreshContent();
    }

    /**
     * The index comes from the material row's current position in draft.materials; packs collapse
     * and the query is cleared so the form is shown unfiltered.
     */
    public void editMaterial(int index) {
        packsExpanded = false;
        section = Section.MATERIALS;
        query = "";
        editing = draft.materials.get(index);
        picker = null;
        soundPicker = null;
        pitchItem = null;
        offset = 0;
        method_25426();
    }

    public void openMaterialItems() {
        if (editing != null) {
            picker = new MaterialItemPicker(editing);
            soundPicker = null;
            pitchItem = null;
            method_25426();
        }
    }

    public void openItemPitches() {
        if (editing == null) return;
        picker = MaterialItemPicker.pitches(editing);
        soundPicker = null;
        pitchItem = null;
        method_25426();
    }

    /**
     * The picker works on draft.excludedBlocks directly; editing is null here, which makes the
     * back button return to the MATERIALS section.
     */
    public void openExclusions() {
        packsExpanded = false;
        section = Section.EXCLUSIONS;
        editing = null;
        query = "";
        picker = MaterialItemPicker.exclusions(draft.excludedBlocks);
        soundPicker = null;
        pitchItem = null;
        method_25426();
    }

    public void openSounds() {
        if (editing != null) {
            soundPicker = new SoundPicker();
            picker = null;
            pitchItem = null;
            offset = 0;
            method_25426();
        }
    }

    /**
     * Ignored unless the pitch picker is open and the item is one of its entries, so a stale item
     * cannot open a pitch form.
     */
    public void editItemPitch(class_1792 item) {
        if (picker == null || picker.purpose != MaterialItemPicker.Purpose.ITEM_PITCHES || !picker.contains(item)) return;
        pitchItem = item;
        offset = 0;
        method_25426();
    }

    public MaterialItemPicker itemPicker() { return picker; }
    public SoundPicker soundPicker() { return soundPicker; }

    /**
     * Ignored when no sound picker or material is open, or when the id does not resolve to a
     * registered sound.
     */
    public void chooseSound(String id) {
        if (soundPicker == null || editing == null || MinecraftRegistries.sound(class_2960.method_60654(id)) == null) return;
        editing.sound = id;
        soundPicker = null;
        offset = 0;
        method_25426();
    }

    /**
     * Refuses while any field is invalid, surfacing the earliest recorded message. Pack values are
     * validated before saveChecked writes, and the live config and PackOptions change only after
     * the save returns, so a failed save leaves them untouched and keeps the screen open showing
     * error.save.
     */
    public boolean applyChanges() {
        if (!invalid.isEmpty()) {
            error = invalid.values().iterator().next();
            return false;
        }
        try {
            draft.packOptionValues = PackOptions.validated(draft.packOptionValues);
            draft.saveChecked();
            ConfigHandler.INSTANCE.copyFrom(draft);
            PackOptions.commit(draft.packOptionValues);
            method_25419();
            return true;
        } catch (Exception failure) {
            error = SettingsText.text("error.save");
            IS.LOGGER.error("Could not apply InteractiveStuff settings", failure);
            return false;
        }
    }

    /**
     * Returns to the parent screen without applying, so draft and all pending edits are discarded.
     */
    public void method_25419() {
        MinecraftAccess.openScreen(field_22787, parent);
    }

    @Override
    protected void method_25426() {
        // Full rebuild: every widget is dropped, so any state that must survive (query, offsets,
        // pendingText, invalid) lives in fields, not in widgets.
        method_37067();
        displayed.clear();
        animated.clear();
        navigation.clear();
        icons.clear();
        slots.clear();
        addItems = removeItems = editPitch = null;
        packNavigation.refresh(PackOptions.options());
        // The first call also counts as a resize because previousWidth starts at 0, so the
        // selection is revealed when the screen opens.
        if (field_22789 != previousWidth || field_22790 != previousHeight) revealPackSelection = true;
        previousWidth = field_22789;
        previousHeight = field_22790;

        // Sidebar width is a third of field_22789 clamped to 104..178 when the pack tree is shown,
        // otherwise a quarter clamped to 104..126; at 480 that is 160 or 120, giving contentX 134
        // and contentWidth 334 in the collapsed case.
        int side = packsExpanded ? Math.max(104, Math.min(178, field_22789 / 3)) : Math.max(104, Math.min(126, field_22789 / 4));
        contentX = side + 14;
        contentWidth = field_22789 - contentX - 12;
        // The sound picker starts rows lower to leave room for its back button at rowTop - 28.
        rowTop = soundPicker == null ? 68 : 96;
        // With field_22790 = 240 and rowTop 68 this is (240 - 76 - 68 - 23) / 28 + 1 = 3 rows,
        // each 28 pixels apart; it never drops below 1.
        visibleCount = Math.max(1, (field_22790 - 76 - rowTop - 23) / 28 + 1);

        if (packsExpanded) {
            buildPackNavigation(side);
        } else {
            for (Section value : NAVIGATION) {
                String label = switch (value) {
                    case EXCLUSIONS -> SettingsText.text("category.exclusions.short");
                    case PACKS -> SettingsText.text("category.packs.short");
                    default -> name(value);
                };
                // MATERIALS stays highlighted while its exclusions sub-view is open.
                boolean selected = value == section || value == Section.MATERIALS && section == Section.EXCLUSIONS;
                class_4185 category = navigationButton(label, value == Section.PACKS ? SettingsText.text("pack.navigation.open") : name(value),
                        value == Section.MATERIALS ? SettingsIcon.SOUND : SettingsIcon.valueOf(value.name()),
                        43 + NAVIGATION.indexOf(value) * 24, side - 20, 20, () -> select(value),
                        selected, 0, true, value == Section.PACKS ? SettingsIcon.EXPAND : null, NavigationStyle.BUTTON);
                // field_22763 is false only for the selected plain section at its top level, so
                // clicking the current entry from a sub-view (material form, picker, exclusions)
                // returns to that section's top.
                category.field_22763 = value == Section.PACKS || !selected || editing != null || picker != null || section == Section.EXCLUSIONS;
            }
        }
        iconButton(SettingsIcon.FOLDER, SettingsText.text("action.folder"), field_22789 - 30, 6, () -> ConfigHandler.INSTANCE.openConfigDirectory());
        // Label, placeholder and tooltip follow the active view, while the stored query of each
        // view is restored into the new field.
        search = new class_342(field_22793, contentX, 39, contentWidth, 20,
                class_2561.method_43470(picker != null ? SettingsText.text("search.items")
                        : soundPicker != null ? SettingsText.text("search.sounds")
                        : SettingsText.text("search.settings")));
        search.method_1880(160);
        search.method_1852(picker != null ? picker.query() : soundPicker != null ? soundPicker.query() : query);
        search.method_47404(class_2561.method_43470(picker != null ? SettingsText.text("search.items.hint")
                : soundPicker != null ? SettingsText.text("search.sounds.hint") : SettingsText.text("search.hint"))
                .method_27694(style -> style.method_36139(0xBBD6E5)));
        search.method_47400(class_7919.method_47407(class_2561.method_43470(picker != null ? SettingsText.text("search.items.tooltip")
                : soundPicker != null ? SettingsText.text("search.sounds.tooltip") : SettingsText.text("search.settings.tooltip"))));
        // The field is locked while a single item's pitch is edited, because that form has no list
        // to filter.
        search.field_22763 = pitchItem == null;
        search.method_1863(this::search);
        method_37063(search);

        // Icon and label are suppliers because the reset description changes with the pack
        // selection.
        reset = iconButton(() -> SettingsIcon.RESET, this::resetDescription, field_22789 - 56, field_22790 - 29, this::resetPage);
        iconButton(SettingsIcon.CLOSE, SettingsText.text("action.cancel"), 10, field_22790 - 29, this::method_25419);
        apply = iconButton(SettingsIcon.CHECK, SettingsText.text("action.apply"), field_22789 - 30, field_22790 - 29, this::applyChanges);
        refreshContent();
    }

    private static String name(Section value) {
        // SCRIPTING uses the rendering key; other sections use their lower-cased enum name, for
        // example DEBUG gives category.debug.
        return SettingsText.text("category." + (value == Section.SCRIPTING ? "rendering" : value.name().toLowerCase(Locale.ROOT)));
    }

    private class_4185 button(String text, int x, int y, int w, int h, Runnable action) {
        return method_37063(class_4185.method_46430(class_2561.method_43470(text), ignored -> action.run())
                .method_46434(x, y, w, h).method_46431());
    }

    private class_4185 iconButton(SettingsIcon icon, String label, int x, int y, Runnable action) {
        return iconButton(() -> icon, label, x, y, action);
    }

    private class_4185 iconButton(Supplier<SettingsIcon> icon, String label, int x, int y, Runnable action) {
        return iconButton(icon, () -> label, x, y, action);
    }

    private class_4185 iconButton(Supplier<SettingsIcon> icon, Supplier<String> label, int x, int y, Runnable action) {
        return iconButton(icon, label, x, y, action, null);
    }

    /**
     * The button has an empty message and a fixed 20×20 size; its label goes to narration and
     * tooltip, and drawNavigation paints the icon from the icons list. A non-null stateColor gives
     * the icon a dark inset and a colour from the supplier, as the toggles use.
     */
    private class_4185 iconButton(Supplier<SettingsIcon> icon, Supplier<String> label, int x, int y, Runnable action, IntSupplier stateColor) {
        class_4185 button = method_37063(class_4185.method_46430(class_2561.method_43473(), ignored -> action.run())
                .method_46435(ignored -> class_2561.method_43470(label.get()))
                .method_46434(x, y, 20, 20).method_46431());
        button.method_47400(class_7919.method_47407(class_2561.method_43470(label.get())));
        icons.add(new IconControl(button, icon, stateColor));
        return button;
    }

    /**
     * key ties a row to invalid, pendingText and labelEnds; build receives the row's y and adds
     * widgets; a non-null reset adds a per-row reset button; a null enabled means the row is
     * always enabled.
     */
    private record Row(String key, String label, String help, Consumer<Integer> build, class_1792 icon, Runnable reset, BooleanSupplier enabled) {
        Row(String key, String label, String help, Consumer<Integer> build, class_1792 icon, Runnable reset) {
            this(key, label, help, build, icon, reset, null);
        }
        Row(String key, String label, String help, Consumer<Integer> build, class_1792 icon) {
            this(key, label, help, build, icon, null, null);
        }
        boolean isEnabled() { return enabled == null || enabled.getAsBoolean(); }
    }
    private enum NavigationStyle { BUTTON, PACK_HEADER, PACK_OPTION }
    private record Navigation(class_4185 button, String label, SettingsIcon icon, boolean selected, int indent,
                              boolean centered, SettingsIcon disclosure, NavigationStyle style) {}
    private record TreeEntry(String pack, String category, String label) {}
    private record IconControl(class_4185 button, Supplier<SettingsIcon> icon, IntSupplier stateColor) {}
    private record SlotControl(class_4185 button, MaterialItemPicker.Entry entry, boolean available) {}

    /**
     * Grid of 18-pixel slots: 9 columns by 3 rows gives size 27 and a bottom 54 pixels below y.
     */
    private record InventoryPane(int x, int y, int columns, int rows, boolean available) {
        int size() { return columns * rows; }
        int bottom() { return y + rows * 18; }
    }

    /**
     * Drawing operations that drawNavigation and drawSurface issue; foreground takes the runnable
     * that paints slot marks and hover overlays.
     */
    public interface Painter {
        void fill(int left, int top, int right, int bottom, int color);
        void text(String text, int x, int y, int color);
        void item(class_1799 stack, int x, int y);
        void foreground(Runnable action);
        void tooltip(String text, int x, int y);
        void texture(class_2960 texture, int x, int y, int width, int height);
    }

    /**
     * Every navigation button sits at x 10 with an empty message; drawNavigation draws the label,
     * icon and disclosure, and help serves as narration and tooltip.
     */
    private class_4185 navigationButton(String label, String help, SettingsIcon icon, int y, int w, int h,
                                        Runnable action, boolean selected, int indent, boolean centered,
                                        SettingsIcon disclosure, NavigationStyle style) {
        class_4185 button = method_37063(class_4185.method_46430(class_2561.method_43473(), ignored -> action.run())
                .method_46435(ignored -> class_2561.method_43470(help))
                .method_46434(10, y, w, h).method_46431());
        button.method_47400(class_7919.method_47407(class_2561.method_43470(help)));
        navigation.add(new Navigation(button, label, icon, selected, indent, centered, disclosure, style));
        return button;
    }

    /**
     * Flattens the pack tree into packTree: each pack is followed by its categories only when it
     * is the open pack, so only one pack is expanded at a time.
     */
    private void buildPackNavigation(int side) {
        navigationButton(SettingsText.text("pack.navigation.settings"), SettingsText.text("pack.navigation.back"),
                SettingsIcon.BACK, 43, side - 20, 20, this::collapsePacks, false, 0, true, null, NavigationStyle.BUTTON);
        packTree.clear();
        for (String id : packNavigation.packs()) {
            packTree.add(new TreeEntry(id, null, packName(id)));
            if (id.equals(packNavigation.pack())) {
                for (String category : packNavigation.categories(id)) {
                    packTree.add(new TreeEntry(id, category, SettingsText.resolve(category)));
                }
            }
        }
        // Space between the tree's top (67) and the footer: with field_22790 = 240 that is 138, so
        // more than 6 entries turns on paging, and 24 pixels then go to the pager, leaving (138 -
        // 24) / 20 = 5 entries.
        int available = Math.max(20, field_22790 - 35 - 67);
        boolean paged = packTree.size() > available / 20;
        sidebarCount = Math.max(1, (available - (paged ? 24 : 0)) / 20);
        // Clamped again because the tree can shrink when a pack is collapsed.
        sidebarOffset = Math.max(0, Math.min(sidebarOffset, Math.max(0, packTree.size() - sidebarCount)));
        // Scrolls just far enough that the entry matching the selected pack and category falls
        // inside the visible window, then drops the request.
        if (revealPackSelection) {
            for (int i = 0; i < packTree.size(); i++) {
                TreeEntry entry = packTree.get(i);
                if (Objects.equals(entry.pack, packNavigation.pack())
                        && Objects.equals(entry.category, packNavigation.category())) {
                    if (i < sidebarOffset) sidebarOffset = i;
                    if (i >= sidebarOffset + sidebarCount) sidebarOffset = i - sidebarCount + 1;
                    break;
                }
            }
            revealPackSelection = false;
        }
        for (int i = sidebarOffset; i < Math.min(packTree.size(), sidebarOffset + sidebarCount); i++) {
            TreeEntry entry = packTree.get(i);
            boolean parent = entry.category == null;
            boolean selected = Objects.equals(entry.pack, packNavigation.pack())
                    && Objects.equals(entry.category, packNavigation.category());
            String help = parent ? SettingsText.text("pack.navigation.pack", entry.label) + "\n" + entry.pack
                    : SettingsText.text("pack.navigation.category", packName(entry.pack), entry.label);
            class_4185 button = navigationButton(entry.label, help, parent ? SettingsIcon.PACKS : null,
                    67 + (i - sidebarOffset) * 20, side - 20, 18,
                    () -> { if (parent) togglePack(entry.pack); else openPackCategory(entry.pack, entry.category); },
                    selected, parent ? 5 : 14, false,
                    parent ? entry.pack.equals(packNavigation.pack()) ? SettingsIcon.COLLAPSE
                            : SettingsIcon.EXPAND : null,
                    parent ? NavigationStyle.PACK_HEADER : NavigationStyle.PACK_OPTION);
            // Pack headers always stay clickable, since clicking toggles them; a selected category
            // does not.
            button.field_22763 = parent || !selected;
        }
        if (paged) {
            class_4185 previous = iconButton(SettingsIcon.BACK, SettingsText.text("pack.navigation.previous"),
                    10, field_22790 - 57, () -> scrollPackNavigation(-sidebarCount));
            class_4185 next = iconButton(SettingsIcon.NEXT, SettingsText.text("pack.navigation.next"),
                    36, field_22790 - 57, () -> scrollPackNavigation(sidebarCount));
            previous.field_22763 = sidebarOffset > 0;
            next.field_22763 = sidebarOffset + sidebarCount < packTree.size();
        }
    }

    /**
     * Clamps to 0..(tree size - visible count) and rebuilds everything, since the sidebar is part
     * of the chrome.
     */
    private void scrollPackNavigation(int distance) {
        sidebarOffset = Math.max(0, Math.min(Math.max(0, packTree.size() - sidebarCount), sidebarOffset + distance));
        method_25426();
    }

    /**
     * The text matches what resetPage resets; in PACKS with no pack selected it asks for a
     * selection, and updateValidation disables the button in that state.
     */
    private String resetDescription() {
        if (section != Section.PACKS) return SettingsText.text("action.reset");
        if (packNavigation.pack() == null) return SettingsText.text("pack.navigation.reset_select");
        return packNavigation.category() == null ? SettingsText.text("pack.navigation.reset_pack", packName(packNavigation.pack()))
                : SettingsText.text("pack.navigation.reset_category",
                SettingsText.resolve(packNavigation.category()), packName(packNavigation.pack()));
    }

    /**
     * Rebuilds only the content area. Focus is cleared first when it sits on a widget about to be
     * removed, and only animated widgets and their icon records are removed, so the chrome stays.
     */
    private void refreshContent() {
        if (animated.containsKey(method_25399())) method_25395(null);
        for (class_339 widget : new ArrayList<>(animated.keySet())) method_37066(widget);
        icons.removeIf(icon -> animated.containsKey(icon.button));
        animated.clear();
        enabledControls.clear();
        displayed.clear();
        colorControls.clear();
        labelEnds.clear();
        refreshValues.clear();
        slots.clear();
        // Item grids replace the row list entirely; the pitch form of a single item falls through
        // to rows.
        if (picker != null && pitchItem == null) {
            buildInventory();
            updateValidation();
            return;
        }
        if (soundPicker != null) {
            class_4185 back = iconButton(SettingsIcon.BACK, SettingsText.text("back.material_sound"), contentX, rowTop - 28, () -> {
                soundPicker = null;
                offset = 0;
                method_25426();
            });
            animated.put(back, back.method_46426());
        }
        // The settings query filters rows only outside the pickers; the pickers filter their own
        // entries.
        String needle = picker == null && soundPicker == null ? query.strip() : "";
        List<Row> all = new ArrayList<>();
        if (pitchItem != null) pitchRows(all);
        else if (soundPicker != null) soundRows(all);
        else if (!needle.isEmpty() && editing == null) {
            Section savedSection = section;
            for (Section value : NAVIGATION) {
                section = value;
                for (Row row : rows()) all.add(new Row(row.key, row.label, name(value) + " · " + row.help, row.build, row.icon, row.reset, row.enabled));
            }
            section = savedSection;
        } else {
            all.addAll(rows());
        }
        // Rows match on label and help together, so the section prefix and pack paths are
        // searchable too.
        all = all.stream()
                .filter(row -> needle.isEmpty() || SettingsText.matches(row.label + " " + row.help, needle))
                .toList();
        count = all.size();
        // With 10 rows and 3 visible, offset is clamped to 0..7.
        offset = Math.max(0, Math.min(offset, Math.max(0, count - visibleCount)));
        for (int index = offset; index < Math.min(count, offset + visibleCount); index++) {
            Row row = all.get(index);
            int y = rowTop + (index - offset) * 28;
            // The children snapshot lets the loop below find exactly the widgets this row's build
            // added.
            Set<class_364> before = new HashSet<>(method_25396());
            building = row;
            row.build.accept(y);
            if (row.reset != null) {
                // Only pack option rows and the item pitch row carry a reset, which picks the
                // tooltip wording by key prefix.
                iconButton(SettingsIcon.RESET, row.key.startsWith("pack:")
                                ? SettingsText.text("reset.pack", row.label)
                                : SettingsText.text("reset.pitch", row.label),
                        contentX + contentWidth - 20, y, () -> {
                            // Clearing the row's error and typed text lets the rebuilt field show
                            // the reset value.
                            row.reset.run();
                            invalid.remove(row.key);
                            pendingText.remove(row.key);
                            refreshContent();
                        });
            }
            building = null;
            // The leftmost new widget marks where the label must end; with no widgets it stays at
            // the right edge of the content.
            int firstControl = contentX + contentWidth;
            for (class_364 child : method_25396()) {
                if (before.contains(child) || !(child instanceof class_339 widget)) continue;
                firstControl = Math.min(firstControl, widget.method_46426());
                animated.put(widget, widget.method_46426());
                if (row.enabled != null) enabledControls.put(widget, row.enabled);
                // Icon buttons keep their own tooltips; other widgets get the row's label and
                // help.
                if (icons.stream().noneMatch(control -> control.button == widget)) {
                    widget.method_47400(class_7919.method_47407(class_2561.method_43470(row.label + "\n" + row.help)));
                }
            }
            labelEnds.put(row.key, firstControl);
            displayed.add(row);
        }
        // The pager sits just above the footer and belongs to the content, so it is animated and
        // rebuilt with the rows.
        if (count > visibleCount) {
            int y = field_22790 - 57;
            class_4185 previous = iconButton(SettingsIcon.BACK, SettingsText.text("page.previous"), contentX, y, () -> scroll(-visibleCount));
            previous.field_22763 = offset > 0;
            class_4185 next = iconButton(SettingsIcon.NEXT, SettingsText.text("page.next"), contentX + 26, y, () -> scroll(visibleCount));
            next.field_22763 = offset + visibleCount < count;
            animated.put(previous, previous.method_46426());
            animated.put(next, next.method_46426());
        }
        updateRowAvailability();
        updateValidation();
    }

    /**
     * Runs on every content rebuild and when the hits toggle flips; disabled text fields are also
     * made non-editable, and focus leaves any widget that has just been disabled.
     */
    private void updateRowAvailability() {
        enabledControls.forEach((widget, enabled) -> {
            widget.field_22763 = enabled.getAsBoolean();
            if (widget instanceof class_342 field) field.method_1888(widget.field_22763);
            if (!widget.field_22763 && method_25399() == widget) method_25395(null);
        });
    }

    private void scroll(int distance) {
        offset += distance;
        refreshContent();
    }

    /**
     * Panes sit side by side when contentWidth is at least 380, otherwise stacked. With
     * contentWidth 334 and field_22790 240 the layout is stacked: 9 columns, (240 - 204) / 36 = 1
     * row. With contentWidth 400, field_22790 300 and rowTop 68 the layout is wide: 6 rows, total
     * 352, and panes start 24 pixels in at y 84.
     */
    private void buildInventory() {
        boolean wide = contentWidth >= 380;
        int columns = Math.min(9, contentWidth / 18);
        int rows = wide ? Math.max(1, Math.min(9, (field_22790 - rowTop - 116) / 18))
                : Math.max(1, (field_22790 - 204) / 36);
        int gridWidth = columns * 18;
        if (wide) {
            int total = gridWidth * 2 + 28;
            int x = contentX + (contentWidth - total) / 2;
            int top = rowTop + Math.max(0, (field_22790 - 80 - rowTop - (rows * 18 + 36)) / 2) + 12;
            availablePane = new InventoryPane(x, top, columns, rows, true);
            selectedPane = new InventoryPane(x + gridWidth + 28, top, columns, rows, false);
        } else {
            int x = contentX + (contentWidth - gridWidth) / 2;
            availablePane = new InventoryPane(x, rowTop + 12, columns, rows, true);
            // The 44-pixel gap below the available pane holds its toolbar and the selected pane's
            // heading.
            selectedPane = new InventoryPane(x, availablePane.bottom() + 44, columns, rows, false);
        }
        Set<class_364> before = new HashSet<>(method_25396());
        // From exclusions, back goes to the MATERIALS section; otherwise editing stays set and a
        // rebuild returns to the material form.
        iconButton(SettingsIcon.BACK, editing == null ? SettingsText.text("back.exclusions") : SettingsText.text("back.material_items"),
                contentX, rowTop, () -> {
                    boolean exclusions = picker.purpose == MaterialItemPicker.Purpose.EXCLUSIONS;
                    picker = null;
                    if (exclusions) select(Section.MATERIALS);
                    else method_25426();
                });
        inventoryPane(availablePane, availablePane.bottom() + 4);
        // In the stacked layout the selected pane's toolbar is pinned above the footer.
        inventoryPane(selectedPane, wide ? selectedPane.bottom() + 4 : field_22790 - 57);
        for (class_364 child : method_25396()) {
            if (!before.contains(child) && child instanceof class_339 widget) {
                animated.put(widget, widget.method_46426());
            }
        }
    }

    /**
     * Pages hold pane.size() entries: 30 entries in a 27-slot pane give maxPage 1, and an empty
     * list gives 0 because -1 / 27 truncates to 0. The page is clamped and written back, so
     * changeInventoryPage can overshoot safely.
     */
    private void inventoryPane(InventoryPane pane, int toolbarY) {
        List<MaterialItemPicker.Entry> entries = pane.available ? picker.available() : picker.selected();
        int maxPage = Math.max(0, (entries.size() - 1) / pane.size());
        int page = Math.max(0, Math.min(maxPage, pane.available ? picker.availablePage : picker.selectedPage));
        if (pane.available) picker.availablePage = page;else picker.selectedPage = page;
        for (int index = 0; index < pane.size(); index++) {
            int position = page * pane.size() + index;
            // Positions past the end become empty slots, so every page draws a full grid.
            MaterialItemPicker.Entry entry = position < entries.size() ? entries.get(position) : null;
            class_4185 slot = method_37063(class_4185.method_46430(class_2561.method_43473(), ignored -> {
                        // A click only toggles the mark and refreshes the toolbar; the mark is
                        // painted each frame from picker.marked, so no rebuild is needed.
                        picker.toggle(entry.item(), pane.available);
                        updateInventoryActions();
                    })
                    .method_46435(ignored -> class_2561.method_43470(entry == null ? SettingsText.text("inventory.empty")
                            : SettingsText.text("inventory.item", entry.name(),
                            SettingsText.text(pane.available ? "inventory.available_item" : "inventory.selected_item"))))
                    .method_46434(pane.x + index % pane.columns * 18, pane.y + index / pane.columns * 18, 18, 18)
                    .method_46431());
            // field_22763 is false for empty slots and for available items already selected.
            slot.field_22763 = entry != null && (!pane.available || !picker.contains(entry.item()));
            if (entry != null) {
                slot.method_47400(class_7919.method_47407(class_2561.method_43470(entry.name() + "\n" + entry.id()
                        + (picker.purpose == MaterialItemPicker.Purpose.ITEM_PITCHES && !pane.available
                        ? "\n" + SettingsText.text("inventory.pitch_help", SettingsScreen.format(picker.pitch(entry.item()))) : "")
                        + (pane.available && picker.contains(entry.item())
                        ? SettingsText.text("inventory.already_selected")
                        : "\n" + SettingsText.text("inventory.mark_help",
                        SettingsText.text(pane.available ? "action.add" : "action.remove"))))));
            }
            slots.add(new SlotControl(slot, entry, pane.available));
        }
        class_4185 previous = iconButton(SettingsIcon.BACK, pane.available ? SettingsText.text("inventory.available.previous") : SettingsText.text("inventory.selected.previous"), pane.x, toolbarY, () -> changeInventoryPage(pane.available, -1));
        previous.field_22763 = page > 0;
        class_4185 next = iconButton(SettingsIcon.NEXT, pane.available ? SettingsText.text("inventory.available.next") : SettingsText.text("inventory.selected.next"),
                pane.x + 26, toolbarY,
                () -> changeInventoryPage(pane.available, 1));
        next.field_22763 = page < maxPage;
        // The count is computed when read, so the tooltip follows marks made after the pane was
        // built.
        Supplier<String> description = () -> SettingsText.text(pane.available ? "inventory.add" : "inventory.remove",
                pane.available ? picker.pendingAdds() : picker.pendingRemovals());
        // Before pitch overrides are removed, the errors and typed text stored under their pitch
        // keys are dropped, so a removed override cannot keep apply blocked.
        class_4185 confirm = iconButton(() -> pane.available ? SettingsIcon.ADD : SettingsIcon.REMOVE, description, pane.x + pane.columns * 18 - 20, toolbarY, () -> {
            if (pane.available) picker.addMarked();
            else {
                if (picker.purpose == MaterialItemPicker.Purpose.ITEM_PITCHES) for (MaterialItemPicker.Entry entry : picker.selected())
                    if (picker.marked(entry.item(), false)) {
                        String key = pitchKey(entry.item());
                        invalid.remove(key);
                        pendingText.remove(key);
                    }
                picker.removeMarked();
            }
            refreshContent();
        });
        if (pane.available) addItems = confirm; else removeItems = confirm;
        if (!pane.available && picker.purpose == MaterialItemPicker.Purpose.ITEM_PITCHES) {
            editPitch = iconButton(SettingsIcon.EDIT, SettingsText.text("pitch.edit"),
                    pane.x + pane.columns * 18 - 46, toolbarY, () -> editItemPitch(picker.singleSelected()));
        }
        updateInventoryActions();
    }

    /**
     * Edit needs exactly one marked override; add and remove need at least one pending item, and
     * their tooltips show the current counts.
     */
    private void updateInventoryActions() {
        if (editPitch != null) editPitch.field_22763 = picker.singleSelected() != null;
        if (addItems != null) {
            addItems.field_22763 = picker.pendingAdds() > 0;
            addItems.method_47400(class_7919.method_47407(class_2561.method_43470(SettingsText.text("inventory.add", picker.pendingAdds()))));
        }
        if (removeItems != null) {
            removeItems.field_22763 = picker.pendingRemovals() > 0;
            removeItems.method_47400(class_7919.method_47407(class_2561.method_43470(SettingsText.text("inventory.remove", picker.pendingRemovals()))));
        }
    }

    private void changeInventoryPage(boolean available, int direction) {
        if (available) picker.availablePage += direction;else picker.selectedPage += direction;
        refreshContent();
    }

    /**
     * Wheel handling by zone, in order: the pack tree, then the item grids, then the row list. A
     * negative delta moves forward one step (one entry, page or row), and the sidebar zone
     * consumes the event even when the tree does not page.
     */
    public boolean scrollContent(double mouseX, double mouseY, double delta) {
        if (packsExpanded && mouseX >= 0 && mouseX < sidebarWidth() && mouseY >= 67 && mouseY < field_22790 - 35 && delta != 0) {
            if (packTree.size() > sidebarCount) scrollPackNavigation(delta < 0 ? 1 : -1);
            return true;
        }
        if (picker != null && pitchItem == null && delta != 0 && mouseX >= contentX && mouseY >= rowTop && mouseY < field_22790 - 72) {
            // Stacked panes are told apart by y against the selected pane's heading, 12 pixels
            // above it; side-by-side panes share a y and are told apart by x.
            boolean available = mouseY < selectedPane.y - 12
                    || availablePane.y == selectedPane.y && mouseX < selectedPane.x;
            changeInventoryPage(available, delta < 0 ? 1 : -1);
            return true;
        }
        if (mouseX >= contentX && mouseY >= rowTop && mouseY < field_22790 - 57 && count > visibleCount && delta != 0) {
            scroll(delta < 0 ? 1 : -1);
            return true;
        }
        return false;
    }

    /**
     * Builds the rows of the current section; refreshContent, the global search loop and resetPage
     * (for its keys) all call it.
     */
    private List<Row> rows() {
        List<Row> rows = new ArrayList<>();
        switch (section) {
            case GENERAL -> {
                toggle(rows, "animation", SettingsText.text("setting.animation"), SettingsText.text("setting.animation.tooltip"), () -> draft.menuAnimations, value -> draft.menuAnimations = value);
                // Replaces draft with the stored file, so all unapplied edits, errors and typed
                // text are dropped before the rebuild.
                action(rows, "reload", SettingsText.text("setting.reload"), SettingsText.text("setting.reload.tooltip"), () -> {
                    draft = ConfigHandler.load();
                    invalid.clear();
                    pendingText.clear();
                    error = "";
                    method_25426();
                });
            }
            case PARTICLES -> {
                toggle(rows, "particles", SettingsText.text("setting.particles"), SettingsText.text("setting.particles.tooltip"), () -> draft.enableParticles, value -> draft.enableParticles = value);
                number(rows, "density", SettingsText.text("setting.density"), SettingsText.text("setting.density.tooltip"), 0, 200, 1, () -> (double) draft.particleDensity, value -> draft.particleDensity = value.intValue());
                number(rows, "limit", SettingsText.text("setting.limit"), SettingsText.text("setting.limit.tooltip"), 0, 4096, 1, () -> (double) draft.particleLimit, value -> draft.particleLimit = value.intValue());
            }
            case SCRIPTING -> {
                toggle(rows, "matrix", SettingsText.text("setting.matrix"), SettingsText.text("setting.matrix.tooltip"), () -> draft.resourcePackMatrixEditing, value -> draft.resourcePackMatrixEditing = value);
                toggle(rows, "color", SettingsText.text("setting.color"), SettingsText.text("setting.color.tooltip"), () -> draft.resourcePackColorChanging, value -> draft.resourcePackColorChanging = value);
            }
            case EXCLUSIONS -> action(rows, "excluded:items", SettingsText.text("exclusions.count", draft.excludedBlocks.size()),
                    SettingsText.text("exclusions.tooltip"), this::openExclusions);
            case DEBUG -> {
                toggle(rows, "pivot_markers", SettingsText.text("setting.pivot_markers"), SettingsText.text("setting.pivot_markers.tooltip"), () -> draft.pivotMarkers, value -> draft.pivotMarkers = value);
                toggle(rows, "markers", SettingsText.text("setting.markers"), SettingsText.text("setting.markers.tooltip"), () -> draft.particleEmitterMarkers, value -> draft.particleEmitterMarkers = value);
                toggle(rows, "marker_visibility", SettingsText.text("setting.marker_visibility"), SettingsText.text("setting.marker_visibility.tooltip"), () -> draft.debugMarkersThroughItems, value -> draft.debugMarkersThroughItems = value);
            }
            case MATERIALS -> materialRows(rows);
            case PACKS -> packRows(rows);
        }
        return rows;
    }

    private void materialRows(List<Row> rows) {
        int first = rows.size();
        if (editing == null) {
            toggle(rows, "hits", SettingsText.text("setting.hits"), SettingsText.text("setting.hits.tooltip"), () -> draft.enableInteractiveHits, value -> {
                draft.enableInteractiveHits = value;
                updateRowAvailability();
            });
            number(rows, "cooldown", SettingsText.text("setting.cooldown"), SettingsText.text("setting.cooldown.tooltip"), 0, 100, 1, () -> (double) draft.HitCooldownTicks, value -> draft.HitCooldownTicks = value.intValue());
            action(rows, "excluded:items", SettingsText.text("exclusions.count", draft.excludedBlocks.size()), SettingsText.text("exclusions.tooltip"), this::openExclusions);
            action(rows, "new", SettingsText.text("material.add"), SettingsText.text("material.add.tooltip"), () -> {
                section = Section.MATERIALS;
                query = "";
                editing = new InteractionMaterial(SettingsText.text("material.new"));
                draft.materials.add(editing);
                offset = 0;
                method_25426();
            });
            for (InteractionMaterial material : draft.materials) {
                // The row key uses the list index, while the edit button looks the index up again
                // when clicked, so removals before it do not open the wrong material.
                String key = "material:" + draft.materials.indexOf(material);
                rows.add(new Row(key, material.name, SettingsText.text("material.summary", material.items.size(), SoundPicker.name(material.sound)), y -> {
                    iconButton(SettingsIcon.EDIT, SettingsText.text("action.edit_named", material.name), contentX + contentWidth - 46, y, () -> editMaterial(draft.materials.indexOf(material)));
                    iconButton(SettingsIcon.REMOVE, SettingsText.text("action.remove_named", material.name), contentX + contentWidth - 20, y, () -> {
                        // Per-material field keys embed the identity hash, so removing one
                        // material purges only that material's errors and typed text.
                        int identity = System.identityHashCode(material);
                        draft.materials.remove(material);
                        invalid.keySet().removeIf(entry -> entry.startsWith("mat:" + identity + ":"));
                        pendingText.keySet().removeIf(entry -> entry.startsWith("mat:" + identity + ":"));
                        refreshContent();
                    });
                }, material.items.isEmpty() ? null : material.items.get(0)));
            }
        } else {
            InteractionMaterial material = editing;
            // Keys use the object's identity rather than its index, so errors stay attached to
            // this material while the list changes.
            String materialKey = "mat:" + System.identityHashCode(material) + ":";
            action(rows, "back", SettingsText.text("material.back"), SettingsText.text("material.back.tooltip"), () -> {
                editing = null;
                offset = 0;
                method_25426();
            });
            text(rows, materialKey + "name", SettingsText.text("material.name"), SettingsText.text("material.name.tooltip"), () -> material.name, value -> material.name = value, 160);
            action(rows, materialKey + "items", SettingsText.text("material.items_count", material.items.size()), SettingsText.text("material.items.tooltip"), this::openMaterialItems);
            action(rows, materialKey + "sound", SettingsText.text("material.sound", SoundPicker.name(material.sound)), SettingsText.text("material.sound.tooltip"), this::openSounds);
            number(rows, materialKey + "volume", SettingsText.text("material.volume"), SettingsText.text("material.volume.tooltip"), 0, 4, 0.01, () -> (double) material.volume, value -> material.volume = value.floatValue());
            number(rows, materialKey + "pitch", SettingsText.text("material.pitch"), SettingsText.text("material.pitch.tooltip"), 0.1, 4, 0.01, () -> (double) material.pitch, value -> material.pitch = value.floatValue());
            toggle(rows, materialKey + "random", SettingsText.text("material.random"), SettingsText.text("material.random.tooltip"), () -> material.randomPitch, value -> material.randomPitch = value);
            toggle(rows, materialKey + "block", SettingsText.text("material.block"), SettingsText.text("material.block.tooltip"), () -> material.requiresBlockHit, value -> material.requiresBlockHit = value);
            action(rows, materialKey + "pitches", SettingsText.text("material.pitches_count", material.customPitches.size()), SettingsText.text("material.pitches.tooltip"), this::openItemPitches);
            action(rows, "preview", SettingsText.text("material.preview"), SettingsText.text("material.preview.tooltip"), () -> SettingsAccess.preview(material));
        }
        // Every material row except hits and back greys out while interactive hits are off.
        for (int index = first; index < rows.size(); index++) {
            Row row = rows.get(index);
            if (!row.key.equals("hits") && !row.key.equals("back")) rows.set(index, new Row(row.key, row.label, row.help, row.build, row.icon, row.reset, () -> draft.enableInteractiveHits));
        }
    }
    /**
     * For example mat:<identity>:pitch:minecraft:stone, under the material's prefix so removing
     * the material also clears it.
     */
    private String pitchKey(class_1792 item) {
        return "mat:" + System.identityHashCode(editing) + ":pitch:" + class_7923.field_41178.method_10221(item);
    }

    private void pitchRows(List<Row> rows) {
        class_1792 item = pitchItem;
        String key = pitchKey(item);
        action(rows, "back", SettingsText.text("pitch.back"), SettingsText.text("pitch.back.tooltip"), () -> {
            pitchItem = null;
            offset = 0;
            method_25426();
        });
        // The range stretches to include the current value, so an override of 6 gives a maximum of
        // 6 and the existing value is not rejected as out of range.
        number(rows, key, SettingsText.text("pitch.label"), SettingsText.text("pitch.help", picker.name(item)), Math.min(0.01, picker.pitch(item)), Math.max(4F, picker.pitch(item)), 0.01, () -> (double) picker.pitch(item), value -> picker.pitch(item, value.floatValue()));
        Row control = rows.get(rows.size() - 1);
        // Reset restores the material's base pitch and clears this field's error; the item
        // supplies the row icon.
        rows.set(rows.size() - 1, new Row(control.key, control.label, control.help, control.build, item, () -> {
            picker.pitch(item, editing.pitch);
            pendingText.remove(key);
            invalid.remove(key);
        }));
        action(rows, "preview", SettingsText.text("pitch.preview"), SettingsText.text("pitch.preview.tooltip"),
                () -> previewSound(editing.sound, picker.pitch(item)));
    }

    private void soundRows(List<Row> rows) {
        for (SoundPicker.Entry sound : soundPicker.matches()) {
            rows.add(new Row("sound:" + sound.id(), sound.name(), SettingsText.text("sound.help", sound.id()), y -> {
                iconButton(SettingsIcon.PREVIEW, SettingsText.text("sound.preview", sound.name()),
                        contentX + contentWidth - 46, y, () -> previewSound(sound.id(), editing.pitch));
                class_4185 choose = iconButton(SettingsIcon.CHECK, SettingsText.text("sound.choose", sound.name()),
                        contentX + contentWidth - 20, y, () -> chooseSound(sound.id()));
                // field_22763 is false on the current sound's choose button, whose tooltip then
                // says it is already in use.
                choose.field_22763 = !sound.id().equals(editing.sound);
                if (!choose.field_22763) {
                    choose.method_47400(class_7919.method_47407(class_2561.method_43470(SettingsText.text("sound.current", sound.name()))));
                }
            }, null));
        }
    }

    /**
     * A throwaway material carries the edited material's volume with the candidate sound and
     * pitch, so previews never change editing.
     */
    private void previewSound(String sound, float pitch) {
        InteractionMaterial preview = new InteractionMaterial(editing.name);
        preview.sound = sound;
        preview.pitch = pitch;
        preview.volume = editing.volume;
        SettingsAccess.preview(preview);
    }

    /**
     * The bundled pack shows the mod title; unknown ids fall back to the raw id.
     */
    private String packName(String id) {
        if (id.equals("interactivestuff:interactive_resourcepack")) return SettingsText.text("title");
        class_3288 pack = field_22787.method_1520().method_14449(id);
        return pack == null ? id : pack.method_14457().getString();
    }

    /**
     * Three levels without a query: the pack list, then the open pack's categories, then that
     * category's options. Any query lists matching options from every pack.
     */
    private void packRows(List<Row> rows) {
        packNavigation.refresh(PackOptions.options());
        boolean searching = !query.isBlank();
        if (!searching && packNavigation.pack() == null) {
            for (String id : packNavigation.packs()) {
                packDestination(rows, "pack-open:" + id, packName(id),
                        SettingsText.text("pack.navigation.summary", packNavigation.options(id, null).size(),
                                packNavigation.categories(id).size()) + "\n" + id, () -> openPack(id));
            }
            return;
        }
        if (!searching && packNavigation.category() == null) {
            for (String category : packNavigation.categories(packNavigation.pack())) {
                packDestination(rows, "pack-category:" + category, SettingsText.resolve(category),
                        SettingsText.text("pack.navigation.section_summary",
                                packNavigation.options(packNavigation.pack(), category).size()),
                        () -> openPackCategory(packNavigation.pack(), category));
            }
            return;
        }
        // While searching, a header row is inserted whenever pack or category differs from the
        // previous option, so grouping holds only as far as allOptions lists options
        // consecutively.
        List<String> group = List.of();
        for (ConfigOption option : searching ? packNavigation.allOptions() : packNavigation.selectedOptions()) {
            List<String> nextGroup = List.of(option.owner.getPackId(), option.category);
            if (searching && !nextGroup.equals(group)) {
                group = nextGroup;
                rows.add(new Row("group:" + option.owner.getPackId() + ":" + option.category,
                        packName(option.owner.getPackId()) + " / " + SettingsText.resolve(option.category),
                        option.owner.getPackId() + " / " + SettingsText.resolve(option.category), ignored -> {}, null));
            }
            String key = "pack:" + option.owner.getPackId() + ":" + option.id;
            String label = SettingsText.resolve(option.label);
            String help = packName(option.owner.getPackId()) + " / " + SettingsText.resolve(option.category) + "\n"
                    + SettingsText.resolve(option.tooltip);
            Supplier<Object> value = () -> PackOptions.value(option, draft.packOptionValues);
            Consumer<Object> set = next -> PackOptions.put(draft.packOptionValues, option, next);
            int first = rows.size();
            // Unknown option types add no row.
            switch (option.type) {
                case "toggle" -> toggle(rows, key, label, help, () -> (Boolean) value.get(), set::accept);
                case "number" -> number(rows, key, label, help, option.minimum, option.maximum, option.step,
                        () -> ((Number) value.get()).doubleValue(), set::accept);
                // Cycles to the next choice: at index 2 of 3 it wraps to 0, and a value missing
                // from choices gives -1 + 1 = 0, the first choice.
                case "dropdown" -> rows.add(new Row(key, label, help, y -> {
                    class_4185[] control = new class_4185[1];
                    control[0] = button(SettingsText.resolve((String) value.get()), controlX(), y, controlWidth(), 20, () -> {
                        int next = (option.choices.indexOf(value.get()) + 1) % option.choices.size();
                        set.accept(option.choices.get(next));
                        control[0].method_25355(class_2561.method_43470(SettingsText.resolve((String) value.get())));
                    });
                }, null));
                case "text" -> text(rows, key, label, help, () -> (String) value.get(), set::accept, option.maxLength);
                // A colour is a seven-character hex text field plus three 0–255 channel sliders
                // keyed key:0..2; each channel reads two hex digits, green from characters 3 and
                // 4.
                case "color" -> {
                    colorControls.put(key, option);
                    text(rows, key, label, help + SettingsText.text("color.hint"), () -> (String) value.get(), next -> {
                        set.accept(next);
                        syncColor(key, key);
                    }, 7);
                    String[] channels = {SettingsText.text("color.red"), SettingsText.text("color.green"), SettingsText.text("color.blue")};
                    for (int channel = 0; channel < 3; channel++) {
                        int i = channel;
                        number(rows, key + ":" + channel, label + " · " + channels[channel], help, 0, 255, 1, () -> (double) Integer.parseInt(((String) value.get()).substring(1 + i * 2, 3 + i * 2), 16), next -> {
                            String hex = (String) value.get();
                            // Rewrites only this channel's two digits: with #1A2B3C, setting green
                            // to 255 gives #1AFF3C.
                            set.accept(hex.substring(0, 1 + i * 2) + String.format(Locale.ROOT, "%02X", next.intValue()) + hex.substring(3 + i * 2));
                            syncColor(key, key + ":" + i);
                        });
                    }
                }
                default -> {}
            }
            // Every row from this option (hex plus channels) resets the option to its default and
            // clears errors and typed text for the key and its sub-keys.
            for (int index = first; index < rows.size(); index++) {
                Row row = rows.get(index);
                rows.set(index, new Row(row.key, row.label, row.help, row.build, row.icon, () -> {
                    PackOptions.put(draft.packOptionValues, option, option.defaultValue);
                    invalid.keySet().removeIf(entry -> entry.equals(key) || entry.startsWith(key + ":"));
                    pendingText.keySet().removeIf(entry -> entry.equals(key) || entry.startsWith(key + ":"));
                }));
            }
        }
    }

    private void packDestination(List<Row> rows, String key, String label, String help, Runnable action) {
        rows.add(new Row(key, label, help, y -> iconButton(SettingsIcon.NEXT, label + "\n" + help,
                controlX() + controlWidth() - 20, y, action), null));
    }

    /**
     * The one-element array lets the click handler reach the button that the same statement
     * creates, to refresh its tooltip after flipping; the icon is green when on and red when off.
     */
    private void toggle(List<Row> rows, String key, String label, String help, Supplier<Boolean> get, Consumer<Boolean> set) {
        rows.add(new Row(key, label, help, y -> {
            Supplier<String> description = () -> SettingsText.text("toggle.description", label,
                    SettingsText.text(get.get() ? "value.on" : "value.off"), help);
            class_4185[] control = new class_4185[1];
            control[0] = iconButton(() -> get.get() ? SettingsIcon.CHECK : SettingsIcon.UNCHECKED, description,
                    controlX() + controlWidth() - 20, y, () -> {
                        set.accept(!get.get());
                        control[0].method_47400(class_7919.method_47407(class_2561.method_43470(description.get())));
                    }, () -> get.get() ? 0xFF69EF87 : 0xFFFF7070);
        }, null));
    }

    /**
     * The icon follows the key: new, back and reload have their own, :items and :pitches show
     * items, :sound shows sound, anything else preview.
     */
    private void action(List<Row> rows, String key, String label, String help, Runnable action) {
        SettingsIcon icon = key.equals("new") ? SettingsIcon.ADD : key.equals("back") ? SettingsIcon.BACK
                : key.equals("reload") ? SettingsIcon.RESET
                : key.endsWith(":items") || key.endsWith(":pitches") ? SettingsIcon.ITEMS
                : key.endsWith(":sound") ? SettingsIcon.SOUND : SettingsIcon.PREVIEW;
        rows.add(new Row(key, label, help, y -> iconButton(icon, label + "\n" + help,
                controlX() + controlWidth() - 20, y, action), null));
    }

    /**
     * With contentWidth 334 the label gets 167 and the control min(140, 167) = 140, and controlX
     * is contentX + 170 when a reset button needs 24 pixels. With contentWidth 200 the control
     * shrinks to 100.
     */
    private int labelWidth() { return Math.max(84, contentWidth / 2); }

    private int controlWidth() {
        return Math.min(140, contentWidth - labelWidth() - (building != null && building.reset != null ? 24 : 0));
    }

    final int controlX() { return contentX + contentWidth - controlWidth() - (building != null && building.reset != null ? 24 : 0); }

    /**
     * set rejects input by throwing; the raw text stays in pendingText either way, so a rebuild
     * shows exactly what was typed.
     */
    private void text(List<Row> rows, String key, String label, String help, Supplier<String> get, Consumer<String> set, int maxLength) {
        rows.add(new Row(key, label, help, y -> {
            class_342 field = new class_342(field_22793, controlX(), y, controlWidth(), 20, class_2561.method_43470(label));
            field.method_1880(maxLength);
            field.method_1852(pendingText.getOrDefault(key, get.get()));
            field.method_1868(invalid.containsKey(key) ? 0xFFFF8888 : 0xFFE0F6FF);
            field.method_1863(next -> {
                if (synchronizing) return;
                pendingText.put(key, next);
                try {
                    set.accept(next);
                    invalid.remove(key);
                    field.method_1868(0xFFE0F6FF);
                } catch (Exception failure) {
                    // Colour fields report a colour format error, other text fields the length
                    // limit.
                    invalid.put(key, SettingsText.text("error.field", label, colorControls.containsKey(key)
                            ? SettingsText.text("error.color") : SettingsText.text("error.text_length", maxLength)));
                    field.method_1868(0xFFFF8888);
                }
                field.method_47400(class_7919.method_47407(class_2561.method_43470(invalid.containsKey(key)
                        ? invalid.get(key) + SettingsText.text("error.correct_field")
                        : label + "\n" + help)));
                updateValidation();
                error = "";
            });
            refreshValues.put(key, () -> field.method_1852(get.get()));
            method_37063(field);
        }, null));
    }

    /**
     * Typed text must parse as a finite number within min..max and is then snapped to step: with
     * min 0, step 0.01, "1.234" gives round(123.4) = 123, so 1.23 is stored. The slider is then
     * synced from get, so it shows the stored value after any conversion such as intValue.
     */
    private void number(List<Row> rows, String key, String label, String help, double min, double max, double step, Supplier<Double> get, Consumer<Double> set) {
        rows.add(new Row(key, label, help, y -> {
            int w = controlWidth();
            int inputWidth = Math.min(55, w / 2);
            class_342 field = new class_342(field_22793, controlX() + w - inputWidth, y, inputWidth, 20, class_2561.method_43470(label));
            field.method_1880(32);
            field.method_1852(pendingText.getOrDefault(key, format(get.get())));
            field.method_1868(invalid.containsKey(key) ? 0xFFFF8888 : 0xFFE0F6FF);
            NumberSlider slider = new NumberSlider(this, y, w, inputWidth, get, min, max, step, set, key, field);
            field.method_1863(next -> {
                if (synchronizing) return;
                pendingText.put(key, next);
                try {
                    double parsed = Double.parseDouble(next);
                    if (!Double.isFinite(parsed) || parsed < min || parsed > max) {
                        throw new IllegalArgumentException(SettingsText.text("error.range", format(min), format(max)));
                    }
                    double normalized = min + Math.round((parsed - min) / step) * step;
                    set.accept(Math.max(min, Math.min(max, normalized)));
                    slider.sync(get.get());
                    invalid.remove(key);
                    field.method_1868(0xFFE0F6FF);
                } catch (Exception failure) {
                    invalid.put(key, SettingsText.text("error.field", label, SettingsText.text("error.range", format(min), format(max))));
                    field.method_1868(0xFFFF8888);
                }
                field.method_47400(class_7919.method_47407(class_2561.method_43470(invalid.containsKey(key)
                        ? invalid.get(key) + SettingsText.text("error.correct_field")
                        : label + "\n" + help)));
                updateValidation();
                error = "";
            });
            // syncColor uses this to show colour channel changes in both the field and the slider.
            refreshValues.put(key, () -> { field.method_1852(format(get.get())); slider.sync(get.get()); });
            method_37063(slider);
            method_37063(field);
        }, null));
    }

    // Refreshes the other controls of a colour option (hex field and channels) without re-firing their listeners.
    private void syncColor(String colorKey, String origin) {
        // The origin and any field holding rejected input are skipped, so the field being typed
        // into keeps its text.
        synchronizing = true;
        try {
            for (Map.Entry<String, Runnable> entry : refreshValues.entrySet()) {
                String key = entry.getKey();
                if ((key.equals(colorKey) || key.startsWith(colorKey + ":")) && !key.equals(origin) && !invalid.containsKey(key)) {
                    pendingText.remove(key);
                    entry.getValue().run();
                }
            }
        } finally {
            synchronizing = false;
        }
    }

    /**
     * Needs reset and apply, so it may only run after method_25426 has created them; the slider
     * and the field listeners call it after every change.
     */
    final void updateValidation() {
        reset.field_22763 = section != Section.PACKS || packNavigation.pack() != null;
        reset.method_47400(class_7919.method_47407(class_2561.method_43470(resetDescription())));
        apply.field_22763 = invalid.isEmpty();
        apply.method_47400(class_7919.method_47407(class_2561.method_43470(invalid.isEmpty()
                ? SettingsText.text("action.apply_all")
                : SettingsText.text("action.apply_invalid", invalid.values().iterator().next()))));
    }

    /**
     * Rounds to three decimals and strips trailing zeros and a bare point: 2.5 gives 2.5, 3.0
     * gives 3, and 1000 stays 1000.
     */
    static String format(double value) { return String.format(Locale.ROOT, "%.3f", value).replaceAll("0+$", "").replaceAll("\\.$", ""); }

    /**
     * Errors are cleared for the keys of the current page; in PACKS a key also matches its
     * sub-keys, such as colour channels.
     */
    private void resetPage() {
        Set<String> keys = section == Section.PACKS ? packNavigation.selectedOptions().stream()
                .map(option -> "pack:" + option.owner.getPackId() + ":" + option.id).collect(Collectors.toSet())
                : rows().stream().map(Row::key).collect(Collectors.toSet());
        // Materials are replaced wholesale, so every per-material key is cleared; cooldown is
        // added because the material form does not list it.
        if (section == Section.MATERIALS) {
            keys.add("cooldown");
            invalid.keySet().removeIf(key -> key.startsWith("mat:"));
            pendingText.keySet().removeIf(key -> key.startsWith("mat:"));
        }
        switch (section) {
            case GENERAL -> draft.menuAnimations = defaults.menuAnimations;
            case PARTICLES -> {
                draft.enableParticles = defaults.enableParticles;
                draft.particleDensity = defaults.particleDensity;
                draft.particleLimit = defaults.particleLimit;
            }
            case SCRIPTING -> {
                draft.resourcePackMatrixEditing = defaults.resourcePackMatrixEditing;
                draft.resourcePackColorChanging = defaults.resourcePackColorChanging;
            }
            case MATERIALS -> {
                draft.enableInteractiveHits = defaults.enableInteractiveHits;
                draft.HitCooldownTicks = defaults.HitCooldownTicks;
                // Materials come from a copy, so later edits to draft cannot alter defaults.
                draft.materials = defaults.copy().materials;
                draft.excludedBlocks = new ArrayList<>(defaults.excludedBlocks);
                editing = null;
                picker = null;
            }
            case EXCLUSIONS -> {
                draft.excludedBlocks = new ArrayList<>(defaults.excludedBlocks);
                picker = null;
            }
            case DEBUG -> {
                draft.pivotMarkers = defaults.pivotMarkers;
                draft.particleEmitterMarkers = defaults.particleEmitterMarkers;
                draft.debugMarkersThroughItems = defaults.debugMarkersThroughItems;
            }
            case PACKS -> {
                for (ConfigOption option : packNavigation.selectedOptions()) PackOptions.put(draft.packOptionValues, option, option.defaultValue);
            }
        }
        Predicate<String> resetKey = key -> keys.contains(key)
                || section == Section.PACKS && keys.stream().anyMatch(prefix -> key.startsWith(prefix + ":"));
        invalid.keySet().removeIf(resetKey);
        pendingText.keySet().removeIf(resetKey);
        pitchItem = null;
        soundPicker = null;
        error = "";
        offset = 0;
        method_25426();
    }

    /**
     * Normalises CRLF and lone CR to LF before the text is split into tooltip lines.
     */
    protected List<class_5481> tooltipLines(String text) {
        return class_7919.method_47406(field_22787, class_2561.method_43470(text.replace("\r\n", "\n").replace('\r', '\n')));
    }

    /**
     * First pass draws framed panels behind category buttons. A panel starts flush only after a
     * plain button; after a header or another category it reaches 2 pixels up, joining the
     * 18-pixel buttons spaced 20 apart into one column.
     */
    protected void drawNavigation(Painter graphics) {
        for (int i = 0; i < navigation.size(); i++) {
            Navigation entry = navigation.get(i);
            if (entry.style != NavigationStyle.PACK_OPTION) continue;
            class_4185 button = entry.button;
            int left = button.method_46426();
            int top = button.method_46427();
            int right = left + button.method_25368();
            int bottom = top + button.method_25364();
            boolean firstVisible = i == 0 || navigation.get(i - 1).style == NavigationStyle.BUTTON;
            boolean lastVisible = i + 1 == navigation.size()
                    || navigation.get(i + 1).style != NavigationStyle.PACK_OPTION;
            int panelTop = firstVisible ? top : top - 2;
            graphics.fill(left, panelTop, right, bottom, 0xFF587584);
            graphics.fill(left + 1, panelTop + (firstVisible ? 1 : 0),
                    right - 1, bottom - (lastVisible ? 1 : 0), 0xFF0A1B25);
            if (entry.selected || button.field_22763 && button.method_25367()) {
                graphics.fill(left + 2, top + 1, right - 2, bottom - 1,
                        entry.selected ? 0xFF203747 : 0xFF214455);
            }
        }
        for (Navigation entry : navigation) {
            class_4185 button = entry.button;
            if (entry.style == NavigationStyle.PACK_HEADER) {
                int divider = button.method_46426() + button.method_25368() - 18;
                graphics.fill(divider, button.method_46427() + 4, divider + 1,
                        button.method_46427() + button.method_25364() - 4, 0xFF373737);
            }
            int iconWidth = entry.icon == null ? 0 : 13;
            int reserved = entry.disclosure == null ? 6 : 18;
            // The label is trimmed to the button width minus indent, icon width and the space kept
            // for a disclosure icon.
            String label = field_22793.method_27523(entry.label,
                    Math.max(0, button.method_25368() - entry.indent - iconWidth - reserved));
            int x = entry.centered
                    ? button.method_46426() + (button.method_25368() - iconWidth - field_22793.method_1727(label)) / 2
                    : button.method_46426() + entry.indent;
            int color = button.field_22763 && button.method_49606() ? 0xFF3BDDFA : 0xFFE0E0E0;
            if (entry.icon != null) {
                entry.icon.draw(graphics, x, button.method_46427() + (button.method_25364() - 8) / 2, color);
            }
            graphics.text(
                    label,
                    x + iconWidth,
                    button.method_46427() + (button.method_25364() - field_22793.field_2000) / 2,
                    color
            );
            if (entry.disclosure != null) {
                entry.disclosure.draw(graphics, button.method_46426() + button.method_25368() - 12,
                        button.method_46427() + (button.method_25364() - 8) / 2, color);
            }
            // Outlined when selected, or when a category button is focused and field_22763 is
            // true.
            if (entry.selected || entry.style == NavigationStyle.PACK_OPTION
                    && button.field_22763 && button.method_25370()) {
                int left = button.method_46426();
                int top = button.method_46427();
                int right = left + button.method_25368();
                int bottom = top + button.method_25364();
                graphics.fill(left, top, right, top + 1, 0xFFFF_FFFF);
                graphics.fill(left, bottom - 1, right, bottom, 0xFFFF_FFFF);
                graphics.fill(left, top, left + 1, bottom, 0xFFFF_FFFF);
                graphics.fill(right - 1, top, right, bottom, 0xFFFF_FFFF);
            }
        }
        for (IconControl control : icons) {
            class_4185 button = control.button;
            if (control.stateColor != null) {
                graphics.fill(button.method_46426() + 4, button.method_46427() + 4,
                        button.method_46426() + 16, button.method_46427() + 16, 0xEB07141E);
            }
            // Grey when field_22763 is false; otherwise the toggle colour, or highlight on
            // method_49606.
            control.icon.get().draw(graphics, button.method_46426() + (button.method_25368() - 8) / 2,
                    button.method_46427() + (button.method_25364() - 8) / 2,
                    !button.field_22763 ? 0xFF808080 : control.stateColor != null
                            ? control.stateColor.getAsInt() : button.method_49606() ? 0xFF3BDDFA : 0xFFE0E0E0);
        }
        if (picker != null) for (SlotControl slot : slots) {
            int x = slot.button.method_46426();
            int y = slot.button.method_46427();
            graphics.fill(x, y, x + 18, y + 18, 0xFF373737);
            graphics.fill(x + 1, y + 1, x + 18, y + 18, 0xFFFFFFFF);
            graphics.fill(x + 1, y + 1, x + 17, y + 17, 0xFF8B8B8B);
            if (slot.entry != null) graphics.item(slot.entry.stack(), x + 1, y + 1);
        }

        // Marks, hover tint and check marks go through foreground, after the item icons are drawn;
        // an available item already selected gets a pale check even when unmarked.
        if (picker != null) graphics.foreground(() -> {
            for (SlotControl slot : slots) {
                int x = slot.button.method_46426();
                int y = slot.button.method_46427();
                boolean marked = slot.entry != null && picker.marked(slot.entry.item(), slot.available);
                if (marked) {
                    graphics.fill(x, y, x + 18, y + 1, 0xFF3BDDFA);
                    graphics.fill(x, y + 17, x + 18, y + 18, 0xFF3BDDFA);
                    graphics.fill(x, y, x + 1, y + 18, 0xFF3BDDFA);
                    graphics.fill(x + 17, y, x + 18, y + 18, 0xFF3BDDFA);
                }
                if (slot.button.method_25367()) graphics.fill(x + 1, y + 1, x + 17, y + 17, 0x50FFFFFF);
                if (marked || slot.available && slot.entry != null && picker.contains(slot.entry.item())) {
                    SettingsIcon.CHECK.draw(graphics, x + 9, y + 9, marked ? 0xFF3BDDFA : 0xFFEAFBFF);
                }
            }
        });
    }

    protected void drawSurface(Painter graphics, int mouseX, int mouseY) {
        int side = contentX - 14;
        graphics.fill(0, 0, field_22789, field_22790, 0xEB07141E);
        graphics.fill(0, 0, side, field_22790, 0xF00A2332);
        graphics.fill(0, 0, field_22789, 32, 0xF20F3448);
        graphics.fill(0, field_22790 - 35, field_22789, field_22790, 0xF20F3448);
        graphics.texture(LOGO, 8, 7, 18, 18);
        graphics.text(field_22793.method_27523(side < 126 ? SettingsText.text("title.compact") : SettingsText.text("title"), side - 34), 30, 12, 0xFFEAFBFF);
        String title = pitchItem != null ? SettingsText.text("title.pitch", picker.name(pitchItem))
                : soundPicker != null ? SettingsText.text("title.sounds", editing.name)
                : picker != null ? picker.purpose == MaterialItemPicker.Purpose.EXCLUSIONS
                ? SettingsText.text("category.exclusions")
                : SettingsText.text(picker.purpose == MaterialItemPicker.Purpose.ITEM_PITCHES ? "title.pitches" : "title.items", editing.name)
                : editing == null ? name(section) : SettingsText.text("title.material", editing.name);
        if (editing == null && picker == null && soundPicker == null && !query.isBlank()) {
            title = SettingsText.text("search.results");
        } else if (section == Section.PACKS && packNavigation.pack() != null) {
            title = packNavigation.category() == null ? packName(packNavigation.pack())
                    : SettingsText.text("pack.navigation.title", SettingsText.resolve(packNavigation.category()), packName(packNavigation.pack()));
        }
        graphics.text(field_22793.method_27523(title, field_22789 - contentX - 40), contentX, 12, 0xFF3BDDFA);
        // Slide-in eases out: progress = 1 - 2^(-10t / 0.2), so t 0 gives shift 10 and alpha 0.75,
        // and t 0.1 gives progress about 0.97 and shift 0. It is skipped with a picker open or
        // animations off.
        double elapsed = (System.nanoTime() - transition) / 1_000_000_000D;
        double progress = picker == null && draft.menuAnimations && elapsed < 0.2D ? 1 - Math.pow(2, -10 * elapsed / 0.2D) : 1;
        int shift = (int) Math.round(10 * (1 - progress));
        for (Map.Entry<class_339, Integer> entry : animated.entrySet()) {
            entry.getKey().method_46421(entry.getValue() + shift);
            entry.getKey().method_25350((float) (0.75 + 0.25 * progress));
        }
        int y = rowTop;
        for (Row row : displayed) {
            // building is set while drawing so controlX reserves the same reset space as when the
            // row was built.
            building = row;
            int x = contentX + shift;
            // Rows are 28 apart, so (y - rowTop) % 56 alternates the stripe colour every other
            // row.
            graphics.fill(side, y - 2, field_22789, y + 23,
                    (y - rowTop) % 56 == 0 ? 0x70304D61 : 0x30132938);
            if (row.icon != null) {
                graphics.item(MenuItems.stack(row.icon), x, y + 1);
                x += 20;
            }
            ConfigOption colorOption = colorControls.get(row.key);
            // Colour rows stop their label 23 pixels earlier to make room for the swatch.
            int reserved = colorOption == null ? 5 : 23;
            int labelWidth = Math.max(0, labelEnds.getOrDefault(row.key, contentX + contentWidth) + shift - x - reserved);
            graphics.text(field_22793.method_27523(row.label, labelWidth),
                    x, y + 6,
                    !row.isEnabled() ? 0xFF808080 : row.key.startsWith("group:") ? 0xFF3BDDFA : 0xFFEAFBFF);
            if (colorOption != null) {
                // The hex value after # is parsed with full alpha forced.
                int color = 0xFF000000 | Integer.parseInt(
                        ((String) PackOptions.value(colorOption, draft.packOptionValues)).substring(1), 16);
                graphics.fill(controlX() - 20, y + 2, controlX() - 4, y + 18, 0xFF000000);
                graphics.fill(controlX() - 19, y + 3, controlX() - 5, y + 17, color);
            }
            if (mouseX >= contentX && mouseX < labelEnds.getOrDefault(row.key, controlX()) + shift && mouseY >= y && mouseY < y + 22) {
                graphics.tooltip(row.label + "\n" + row.help, mouseX, mouseY);
            }
            y += 28;
        }
        building = null;
        if (picker != null && pitchItem == null) drawInventoryHeaders(graphics);
        else if (count == 0) graphics.text(soundPicker != null
                ? SettingsText.text("empty.sounds") : query.isBlank() && section == Section.PACKS
                ? SettingsText.text("empty.packs") : SettingsText.text("empty.settings"), contentX, rowTop + 8, 0xFFBBD6E5);
        // A save error takes priority over the first invalid field.
        String problem = !error.isEmpty() ? error : invalid.isEmpty() ? "" : invalid.values().iterator().next();
        if (!problem.isEmpty()) {
            graphics.text(field_22793.method_27523(problem, contentWidth), contentX, field_22790 - 72, 0xFFFF9999);
            if (mouseX >= contentX && mouseX < field_22789 - 12 && mouseY >= field_22790 - 74 && mouseY < field_22790 - 60) {
                graphics.tooltip(problem + (error.isEmpty() ? SettingsText.text("error.correct_page") : ""),
                        mouseX, mouseY);
            }
        }
        if ((picker == null || pitchItem != null) && count > visibleCount) {
            // With offset 3, 3 visible and 10 rows this shows 4 to 6 of 10.
            String status = SettingsText.text("page.range", offset + 1, Math.min(count, offset + visibleCount), count);
            graphics.text(field_22793.method_27523(status, contentWidth - 56), contentX + 52, field_22790 - 49, 0xFFBBD6E5);
        }
    }

    /**
     * Page counts round up and never go below 1; each pane's toolbar y repeats buildInventory's
     * layout, and the page text leaves more room when the pitch edit button is present.
     */
    private void drawInventoryHeaders(Painter graphics) {
        for (InventoryPane pane : List.of(availablePane, selectedPane)) {
            List<MaterialItemPicker.Entry> entries = pane.available ? picker.available() : picker.selected();
            String title = SettingsText.text("inventory.heading", SettingsText.text(pane.available
                    ? picker.purpose == MaterialItemPicker.Purpose.ITEM_PITCHES ? "inventory.material_items" : "inventory.available"
                    : picker.purpose == MaterialItemPicker.Purpose.ITEM_PITCHES ? "inventory.pitch_overrides"
                    : picker.purpose == MaterialItemPicker.Purpose.EXCLUSIONS ? "category.exclusions.short" : "inventory.selected"), entries.size());
            graphics.text(field_22793.method_27523(title, pane.columns * 18), pane.x, pane.y - 12, 0xFFEAFBFF);
            int page = pane.available ? picker.availablePage : picker.selectedPage;
            int pages = Math.max(1, (entries.size() + pane.size() - 1) / pane.size());
            int toolbarY = !pane.available && availablePane.y != selectedPane.y ? field_22790 - 57 : pane.bottom() + 4;
            graphics.text(field_22793.method_27523(SettingsText.text("page.number", page + 1, pages), pane.columns * 18
                            - (picker.purpose == MaterialItemPicker.Purpose.ITEM_PITCHES && !pane.available ? 104 : 78)),
                    pane.x + 52, toolbarY + 6, 0xFFBBD6E5);
        }
    }
}
