/*
 * MakeSample - generator of the sample game folder (stubs/civ2) that stands in for a real game
 * folder, which cannot be had here.
 *
 * Run it from inside stubs/civ2 with "java MakeSample.java" (Java 17, no project classes needed).
 * It writes, in the current folder:
 *   GAME.NET      the save of turn 42, last civ moved 0
 *   PREVIOUS.NET  the same game one turn before (turn 41, last civ moved 3), where the cities of
 *                 civs 0 and 1 have other production and stored shields (for Repair)
 *   CITIES.BMP    24-bit image whose last stored pixel row (the top row) holds the civ colours
 * The layout is the one of the design notes ("The .NET save"); every number is little endian.
 * RULES.TXT beside it is hand written. All names and values are invented for testing.
 *
 * The game: civs 0..3 in play plus barbarians, a 40 x 26 map with two continents (west: civs 0
 * and 1, east: civs 2 and 3), contact all round, civ 0 has an embassy with civ 1, civs 2 and 3
 * are at peace, civs 0 and 2 at war, an archer of civ 1 explores the east, civ 1 has the password
 * "secret", city 4 (civ 2) holds the Great Library.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class MakeSample {

    static final int W = 40, H = 26, SQUARES = W * H, QW = 10, QH = 7;
    static final int OCEAN = 10, TRIBE_SIZE = 1428;
    static final int CONTACT = 0x01, CEASE_FIRE = 0x02, PEACE = 0x04, EMBASSY = 0x80, WAR = 0x20;

    /** Units: civ (-1 barbarians), type (line of @UNITS), x (square), row. */
    static final int[][] UNITS = {
        {0, 0, 7, 7}, {0, 1, 9, 9}, {0, 2, 11, 12}, {1, 1, 7, 18},
        {1, 3, 23, 14}, {2, 1, 27, 7}, {3, 2, 26, 17}, {-1, 1, 15, 3}};

    static final String[] CITY_NAMES = {
        "Ardenne", "Brisa", "Corvel", "Dunmoor", "Elstar", "Fenwick", "Galdor", "Hollin"};
    /**
     * Cities: civ, x, row, improvements (palace 0x02, barracks 0x04), size, food, shields,
     * production, then shields and production one turn before.
     */
    static final int[][] CITIES = {
        {0, 6, 6, 0x02, 6, 20, 12, 2, 6, 1},
        {0, 10, 14, 0x04, 3, 8, 5, 4, 25, 2},
        {1, 6, 19, 0x02, 5, 15, 20, 1, 14, 3},
        {1, 13, 20, 0x04, 4, 10, 8, 3, 2, 1},
        {2, 26, 6, 0x02, 8, 30, 15, 5, 15, 5},
        {2, 33, 10, 0x00, 3, 6, 3, 7, 3, 7},
        {3, 25, 18, 0x02, 7, 25, 30, 6, 30, 6},
        {3, 34, 20, 0x04, 4, 12, 9, 8, 9, 8}};
    /** Foreign cities each civ 0..3 knows about. */
    static final int[][] KNOWS = {{2, 3, 4}, {0, 1}, {6, 7}, {4, 5}};

    /** Known techs (positions of @CIVILIZE): barbarians, then civ 0..6. */
    static final int[][] TECHS = {
        {1},
        {1, 8, 9, 35, 36, 47, 54, 65, 88},
        {1, 8, 9, 20, 47, 87, 88},
        {1, 8, 9, 20, 43, 47, 87, 88},
        {1, 8, 9, 47, 56, 65},
        {}, {}, {}};
    static final int[] MONEY = {0, 300, 500, 200, 100, 0, 0, 0}; // barbarians, civ 0..6

    static final String[][] NAMES = { // leader, tribe, adjective per civ; "" = rules names
        {"Aldric II", "Valdorians", "Valdorian"}, {"Berin", "Korrans", "Korran"}, {"", "", ""},
        {"Dorran", "Myrians", "Myrian"}, {"", "", ""}, {"", "", ""}, {"", "", ""}};
    static final String[] PASSWORDS = {"", "secret", "", "", "", "", ""};

    static final int[][] COLOURS = { // civ 0..6, then barbarians (R, G, B)
        {208, 32, 32}, {240, 200, 40}, {150, 60, 200}, {240, 140, 20},
        {250, 250, 250}, {40, 220, 220}, {120, 80, 40}, {80, 80, 80}};

    public static void main(String[] args) throws IOException {
        write("GAME.NET", save(false));
        write("PREVIOUS.NET", save(true));
        write("CITIES.BMP", bmp());
    }

    static void write(String name, byte[] data) throws IOException {
        Files.write(Path.of(name), data);
        System.out.println(name + ": " + data.length + " bytes");
    }

    // ---- little-endian output -------------------------------------------------------------

    static ByteArrayOutputStream out;

    static void u8(int v) { out.write(v & 0xFF); }

    static void u16(int v) { u8(v); u8(v >>> 8); }

    static void u32(int v) { u16(v); u16(v >>> 16); }

    /** Zero-padded text field; the reader keeps at most size - 1 characters. */
    static void text(String s, int size) {
        if (s.length() >= size) throw new IllegalArgumentException(s);
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < size; i++) u8(i < b.length ? b[i] : 0);
    }

    static void put16(byte[] a, int at, int v) { a[at] = (byte) v; a[at + 1] = (byte) (v >>> 8); }

    /** Column of a square in the save: doubled, odd rows shifted by one. */
    static int column(int x, int row) { return 2 * x + row % 2; }

    static void coordinate(int x, int row) { u16(column(x, row)); u16(row); }

    static int cheb(int x1, int r1, int x2, int r2) { return Math.max(Math.abs(x1 - x2), Math.abs(r1 - r2)); }

    // ---- the save -------------------------------------------------------------------------

    static byte[] save(boolean previous) {
        out = new ByteArrayOutputStream();

        byte[] head = new byte[0x248]; // signature, version and settings
        System.arraycopy("CIVILIZE".getBytes(StandardCharsets.US_ASCII), 0, head, 0, 8);
        head[0x09] = 0x1A; head[0x0A] = 0x28; head[0x0B] = 0x01;
        for (int i = 0x0E; i <= 0x18; i++) head[i] = (byte) (0x10 + 3 * (i - 0x0E)); // raw filler
        put16(head, 0x1C, previous ? 41 : 42);     // turn
        head[0x2A] = (byte) (previous ? 3 : 0);     // last civ moved
        head[0x2C] = 0x1F;                          // barbarians and civs 0..3 in play
        put16(head, 0x3A, UNITS.length);
        put16(head, 0x3C, CITIES.length);
        for (int w = 0; w < 28; w++) put16(head, 0x10A + 2 * w, w == 4 ? 4 : 0xFFFF); // Great Library in city 4
        out.writeBytes(head);

        for (int civ = 0; civ < 7; civ++) { // TribeName records, 242 bytes
            u8(civ < 4 ? civ : 0);          // city style
            u8(0);
            for (String s : NAMES[civ]) text(s, 24);
            for (int t = 0; t < 7; t++) text("", 24);
        }

        for (int r = 0; r < 8; r++) out.writeBytes(tribe(r - 1)); // barbarians, then civ 0..6

        map();

        for (int[] u : UNITS) { // 32 bytes each
            int civ = u[0], x = u[2], row = u[3];
            coordinate(x, row);
            u8(0); u8(0);               // not immobilised, byte 6
            u8(u[1]);                   // type
            u8(civ + 1);                // owner
            u8(3);                      // movement
            u8(1 << (civ + 1));         // known to its owner
            u8(0); u8(0); u8(0);        // hit points lost, 2 unknown
            u8(0); u8(0);               // commodity, unknown
            u8(0xFF); u8(0xFF); u8(0);  // orders, home city, unknown
            coordinate(x, row);         // goto
            u16(0xFFFF); u16(0xFFFF);   // units on top and below
            for (int i = 0; i < 6; i++) u8(0);
        }

        for (int k = 0; k < CITIES.length; k++) { // 88 bytes each
            int[] c = CITIES[k];
            int civ = c[0], size = c[4];
            int found = 2 << civ;
            for (int o = 0; o < 4; o++) for (int known : KNOWS[o]) if (known == k) found |= 2 << o;
            coordinate(c[1], c[2]);
            u8(0); u8(0); u8(0); u8(0);           // flags, unknown, flags, flags
            u8(civ + 1); u8(size); u8(civ + 1); u8(0); // owner, size, first owner, turn taken
            u8(found); u8(0);                     // civs that know it, size seen by barbarians
            for (int o = 0; o < 7; o++) u8((found & (2 << o)) != 0 ? size : 0);
            u8(0);
            for (int i = 0; i < 4; i++) u8(0);    // specialists
            boolean back = previous && civ <= 1;
            u16(c[5]);                            // food
            u16(back ? c[8] : c[6]);              // shields stored
            u16(2 * size);                        // trade without routes
            text(CITY_NAMES[k], 16);
            u8(0); u8(0); u8(0); u8(0);           // workers, specialists
            u8(c[3]); for (int i = 0; i < 4; i++) u8(0); // improvements
            u8(back ? c[9] : c[7]);               // current production
            u8(0);                                // trade routes
            for (int i = 0; i < 15; i++) u8(0);   // commodities
            u16(size); u16(size); u16(2 * size);  // science, tax, trade
            u8(size); u8(size); u8(size / 2); u8(0); // food, shields upkeep, happy, unhappy
            for (int i = 0; i < 4; i++) u8(0);
        }

        for (String pw : PASSWORDS) text(pw, 32);
        for (int i = 0; i < 48; i++) u8(0x40 + i); // tail, kept raw
        return out.toByteArray();
    }

    /** TribeTechMoney record of civ (-1 barbarians). */
    static byte[] tribe(int civ) {
        byte[] t = new byte[TRIBE_SIZE];
        int[] techs = TECHS[civ + 1];
        t[0x01] = (byte) (civ == 2 ? 2 : 0);         // 0 male, 2 female
        put16(t, 0x02, MONEY[civ + 1]);
        t[0x06] = (byte) Math.max(civ, 0);           // tribe line of @LEADERS
        t[0x0A] = (byte) (civ == 1 ? 35 : 0xFF);     // researching
        t[0x10] = (byte) techs.length;               // tech counter
        t[0x15] = 1;                                 // government
        if (civ >= 0 && civ <= 3) {
            for (int j = 0; j <= 3; j++) if (j != civ) t[0x24 + 4 * j] |= CONTACT;
        }
        if (civ == 0) t[0x24 + 4 * 1] |= (byte) EMBASSY;
        if (civ == 2) t[0x24 + 4 * 3] |= PEACE | CEASE_FIRE;
        if (civ == 3) t[0x24 + 4 * 2] |= PEACE | CEASE_FIRE;
        if (civ == 0) t[0x24 + 4 * 2 + 1] |= WAR;
        if (civ == 2) t[0x24 + 4 * 0 + 1] |= WAR;
        for (int n : techs) t[0x58 + n / 8] |= 1 << (n % 8);
        return t;
    }

    static boolean land(int x, int row) {
        return row >= 3 && row <= 22 && ((x >= 3 && x <= 15) || (x >= 22 && x <= 36));
    }

    static void map() {
        u16(2 * W); u16(H); u16(SQUARES); u16(0); u16(1234); u16(QW); u16(QH);

        int[][] block1 = new int[7][SQUARES];
        int[][] block2 = new int[SQUARES][6];
        for (int[] u : UNITS) if (u[0] >= 0) block1[u[0]][u[3] * W + u[2]] = 0x01;

        for (int i = 0; i < SQUARES; i++) {
            int x = i % W, row = i / W;
            int[] s = block2[i];
            boolean isLand = land(x, row);
            s[0] = isLand ? (3 * x + 7 * row) % 10 : OCEAN;       // terrain 0..9, ocean 10
            s[3] = !isLand ? 3 : x <= 15 ? 1 : 2;                // body: west, east, ocean
            int nearest = -1;
            for (int k = 0; k < CITIES.length; k++) {
                int d = cheb(x, row, CITIES[k][1], CITIES[k][2]);
                if (d == 0) s[1] = 0x02;                         // city square
                if (d <= 2 && (nearest < 0 || d < cheb(x, row, CITIES[nearest][1], CITIES[nearest][2])))
                    nearest = k;
            }
            if (isLand && nearest >= 0) s[5] = (CITIES[nearest][0] + 1) << 4; // owner
            for (int civ = 0; civ < 4; civ++) if (sees(civ, x, row)) s[4] |= 1 << (civ + 1);
        }

        for (int[] row : block1) for (int b : row) u8(b);
        for (int[] s : block2) for (int b : s) u8(b);
        for (int i = 0; i < QW * QH * 2; i++) u8(i == QW * QH * 2 - 1 ? 0xFF : 1 + (13 * i) % 250);
        u8(0x02);
        for (int i = 1; i < 1024; i++) u8((7 * i + 3) % 256);
    }

    /** Within 5 squares of the civ's own cities and units, within 2 of foreign cities it knows. */
    static boolean sees(int civ, int x, int row) {
        for (int[] c : CITIES) if (c[0] == civ && cheb(x, row, c[1], c[2]) <= 5) return true;
        for (int[] u : UNITS) if (u[0] == civ && cheb(x, row, u[2], u[3]) <= 5) return true;
        for (int k : KNOWS[civ]) if (cheb(x, row, CITIES[k][1], CITIES[k][2]) <= 2) return true;
        return false;
    }

    // ---- the colours ----------------------------------------------------------------------

    /**
     * 64 x 16, 24 bits, no compression. Rows are stored bottom up, so the colours go in the last
     * stored row, the top of the image (y = 0), as any viewer shows it.
     */
    static byte[] bmp() {
        int w = 64, h = 16, pixels = w * h * 3; // rows of 192 bytes need no padding
        out = new ByteArrayOutputStream();
        u8('B'); u8('M'); u32(54 + pixels); u32(0); u32(54);
        u32(40); u32(w); u32(h); u16(1); u16(24); u32(0); u32(pixels);
        u32(2835); u32(2835); u32(0); u32(0);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] rgb = (y == h - 1 && x < 8) ? COLOURS[x] : new int[] {160, 160, 160};
                u8(rgb[2]); u8(rgb[1]); u8(rgb[0]);
            }
        }
        return out.toByteArray();
    }
}
