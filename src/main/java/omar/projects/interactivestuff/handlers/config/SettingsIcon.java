package omar.projects.interactivestuff.handlers.config;

/**
 * 8x8 glyphs for the settings screen, drawn with plain fills so they take the colour of the
 * button state. Each glyph is 8 rows of 8 characters, '#' for a set pixel and '.' for a clear
 * one. The first five share their names with SettingsScreen.Section.
 */
public enum SettingsIcon {
    // Gear.
    GENERAL(
            "...##...",
            ".######.",
            ".##..##.",
            "###..###",
            "###..###",
            ".##..##.",
            ".######.",
            "...##..."),
    // Curly brackets.
    SCRIPTING(
            ".##..##.",
            ".#....#.",
            ".#....#.",
            "#......#",
            "#......#",
            ".#....#.",
            ".#....#.",
            ".##..##."),
    // Scattered dots.
    PARTICLES(
            ".#....#.",
            "....#...",
            "##.....#",
            "...##...",
            "...##...",
            "#.....##",
            "...#....",
            ".#....#."),
    // Bug.
    DEBUG(
            ".#....#.",
            "..#..#..",
            "..####..",
            "#.####.#",
            ".######.",
            "#.####.#",
            ".######.",
            "#..##..#"),
    // Two stacked boxes.
    PACKS(
            "..######",
            "..#....#",
            "######.#",
            "#....#.#",
            "#....#.#",
            "#....###",
            "#....#..",
            "######.."),
    ADD(
            "...##...",
            "...##...",
            "...##...",
            "########",
            "########",
            "...##...",
            "...##...",
            "...##..."),
    BACK(
            "...#....",
            "..##....",
            ".##.....",
            "########",
            "########",
            ".##.....",
            "..##....",
            "...#...."),
    CHECK(
            "........",
            ".......#",
            "......##",
            "#....##.",
            "##..##..",
            ".####...",
            "..##....",
            "........"),
    CLOSE(
            "##....##",
            "###..###",
            ".######.",
            "..####..",
            "..####..",
            ".######.",
            "###..###",
            "##....##"),
    // Down chevron, shown on an open pack.
    COLLAPSE(
            "........",
            "........",
            "#......#",
            "##....##",
            ".##..##.",
            "..####..",
            "...##...",
            "........"),
    // Pencil, tip at the bottom left.
    EDIT(
            "......##",
            ".....###",
            "....###.",
            "...###..",
            "..###...",
            ".###....",
            ".##.....",
            "#......."),
    // Right chevron, shown on a closed pack.
    EXPAND(
            ".##.....",
            "..##....",
            "...##...",
            "....##..",
            "....##..",
            "...##...",
            "..##....",
            ".##....."),
    FOLDER(
            "........",
            "###.....",
            "########",
            "#......#",
            "#......#",
            "#......#",
            "########",
            "........"),
    // Three by three grid of item slots.
    ITEMS(
            "##.##.##",
            "##.##.##",
            "........",
            "##.##.##",
            "##.##.##",
            "........",
            "##.##.##",
            "##.##.##"),
    NEXT(
            "....#...",
            "....##..",
            ".....##.",
            "########",
            "########",
            ".....##.",
            "....##..",
            "....#..."),
    // Play triangle.
    PREVIEW(
            "..#.....",
            "..##....",
            "..###...",
            "..####..",
            "..####..",
            "..###...",
            "..##....",
            "..#....."),
    REMOVE(
            "........",
            "........",
            "........",
            "########",
            "########",
            "........",
            "........",
            "........"),
    // Circular arrow, head at the top right.
    RESET(
            "..####.#",
            ".#....##",
            "#....###",
            "#.......",
            "#.......",
            "#......#",
            ".#....#.",
            "..####.."),
    // Speaker with two sound waves.
    SOUND(
            "...#....",
            "..##..#.",
            "####...#",
            "####.#.#",
            "####.#.#",
            "####...#",
            "..##..#.",
            "...#...."),
    // Empty box, the off state of a toggle.
    UNCHECKED(
            "........",
            ".######.",
            ".#....#.",
            ".#....#.",
            ".#....#.",
            ".#....#.",
            ".######.",
            "........");

    private final String[] rows;

    SettingsIcon(String... rows) {
        this.rows = rows;
    }

    /**
     * Draws the glyph with its top-left corner at x, y. Each horizontal run of set pixels in a row
     * is one fill, so a full row costs one call rather than eight.
     */
    public void draw(SettingsScreen.Painter painter, int x, int y, int color) {
        for (int row = 0; row < rows.length; row++) {
            String line = rows[row];
            int column = 0;
            while (column < line.length()) {
                if (line.charAt(column) != '#') {
                    column++;
                    continue;
                }
                int start = column;
                while (column < line.length() && line.charAt(column) == '#') column++;
                painter.fill(x + start, y + row, x + column, y + row + 1, color);
            }
        }
    }
}
