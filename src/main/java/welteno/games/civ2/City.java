package welteno.games.civ2;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import welteno.utils.Util;

/**
 * Represents a city in Civilization II.
 */
public class City implements Comparable {

    /**
     * Six bytes whose meaning is unknown: one after the first flag byte, one after the foreign
     * sizes and four at the end of the record.
     */
    private static final int UNKNOW_BYTES = 6;
    /**
     * Three raw flag bytes, kept in the order they are read.
     */
    private static final int BOOLEAN_BYTES = 3;
    private static final int SPECIALIST = 4;
    private static final int SIZE_NAME = 16;
    private static final int SIZE_FOREIGNS = 7;
    private static final int WORKER_DISTRIBUTION = 3;
    private static final int CITY_IMPROVEMENTS = 5;
    private static final int COMMODITIES = 15;

    /**
     * Masks for the first flag byte. BUILD_SHIP applies to the second flag byte, and the objective
     * and auto masks apply to the third.
     */
    private static final int COASTAL = 0x80;
    private static final int AUTO_BUILD = 0x10; 
    private static final int STEAL_TECH = 0x08;
    private static final int IMPROVEMENT_SOLD = 0x04;
    private static final int WE_LOVE_THE_KING_DAY = 0x02;
    private static final int CIVIL_DISORDER = 0x01;
    

    private static final int BUILD_SHIP = 0x20;

    /** Byte mask representing the 3x objective flag. */
    private static final int OBJECTIVE_X3 = 0x10; 
    /** Byte mask representing the 1x objective flag. */
    private static final int OBJECTIVE_X1 = 0x04;
    /** Byte mask representing whether or not the city will build for domestic goods. */
    private static final int AUTO_DOMESTIC = 0x02;
    /** Byte mask representing whether or not the city will build military units. */
    private static final int AUTO_MILITARY = 0x01; 

    /** The position of a palace within a byte. */
    private static final int PALACE_POS = 0;
    /** The value of a palace within a byte. */
    private static final int PALACE_VALUE = 2;
    /** The position of some barracks within a byte. */
    private static final int BARRACKS_POS = 0;
    /** The value of a barracks within a byte. */
    private static final int BARRACKS_VALUE = 4;

    /** 
     * The byte array that holds the bytes whose meaning is unknown.
     * They are kept so that they are written back unchanged.
     */
    private int[] unknow = new int[UNKNOW_BYTES];

    /** 
     * The byte array that holds the boolean values.
     * The raw bytes are kept so that they are written back unchanged.
     */
    private int[] booleans = new int[BOOLEAN_BYTES];

    /** The location of the city on the map. */
    private Coordinate coordinate;
    /** If this city is coastal or not. */
    private boolean coastal;
    /** If this city is allowed to auto build. */
    private boolean autoBuild;
    /** The steal tech flag of this city. */
    private boolean stealTech;
    /** If an improvement in the city was sold this turn. */
    private boolean improvementSold;
    /** If the city is celebrating We Love the King Day. */
    private boolean weLoveTheKingDay;
    /** If the city is in civil disorder. */
    private boolean civilDisorder;
    /** If this city is building a ship. */
    private boolean buildShip;
    /** The 3x objective flag of this city. */
    private boolean objectiveX3;
    /** The 1x objective flag of this city. */
    private boolean objectiveX1;
    /** Whether or not the city will build for domestic goods. */
    private boolean autoDomestic;
    /** Whether or not the city will build military units. */
    private boolean autoMilitary;

    /** The owner of the city. */
    private int owner;
    /** The size of the city (in general). */
    private int size;
    /** The first player number to own this city. */
    private int firstOwner;
    /** The turn this city went captured on. */
    private int turnConquered;
    /** If a specific player has seen/is aware of this city. */
    private int civsFound;
    /** The size of the city as known by the barbarians. */
    private int barbarianSize;
    /** The size of the city as known by each foreign civ (player). */
    private int[] foreignSize;
    /** The number of specialist citizens in the city. */
    private int[] specialist;
    /** The amount of food stored in this city. */
    private int foodOnCity;
    /** The number of shields stored in this city. */
    private int shieldsOnCity;
    /** The number of net trade this city recieves without trade routes. */
    private int netTradeWithoutRoutes;
    /** The name of the city. */
    private String name;
    /** The number of people working (distribution) for various purposes. */
    private int[] workerDistribution;
    /** The number of people specialists in this city. */
    private int numberSpecialist;
    /** The bit flags of the improvements the city has. */
    private int[] cityImprovements;
    /** The improvement or unit this city is making. */
    private int currentProduction;
    /** The number of trade routes this city has. */
    private int numberRoutes;
    /** The trade commodities of this city. */
    private int[] commodities;
    /** The science this city makes. */
    private int science;
    /** The tax this city makes. */
    private int tax;
    /** The amount of trade this city makes. */
    private int netTrade;
    /** The amount of food this city uses upkeep for. */
    private int food;
    /** The amount of shields this city uses upkeep for. */
    private int shields;
    /** The number of happy citizens this city makes. */
    private int happyCitiziens;
    /** The number of unhappy citizens this city makes. */
    private int unhappyCitiziens;
    /** The id (index of this city within the array of cities).
     * This is usally used by other classes to argone which city this is for a reference.
     * Note: This id is NOT set in the civ 2 map files but when read by the other classes (during themerging). */
    private int id;


    /**
     * Constructs a new <code>City</code> object.
     */
    public City() {
        // These lengths decide how many bytes readExternal and writeExternal move. The arrays are
        // filled in place and never replaced.
        specialist = new int[SPECIALIST];
        workerDistribution = new int[WORKER_DISTRIBUTION];
        cityImprovements = new int[CITY_IMPROVEMENTS];
        commodities = new int[COMMODITIES];
        foreignSize = new int[SIZE_FOREIGNS];
        coordinate = new Coordinate();
    }


    /**
     * The id (index of this city within the array of cities).
     * This is usally used by other classes to argone which city this is for a reference.
     * Note: This id is NOT set in the civ 2 map files but when read by the other classes (during themerging).
     * @param id The new id (index) of this city within the array of cities.
     * @throws AssertionError if the id is greater than 255.
     */
    public void setId(int id) {
        // Only the upper bound is checked, so a negative id is accepted.
        if (id > 255) {
            throw new AssertionError();
        }
        this.id = id;
    }


    /**
     * The id (index of this city within the array of cities).
     * This is usally used by other classes to argone which city this is for a reference.
     * Note: This id is NOT set in the civ 2 map files but when read by the other classes (during themerging).
     * @return The id (index) of this city within the array of cities.
     */
    public int getId() {
        return id;
    }


    /**
     * Returns the current production of this city.
     * 
     * @return The current production of this city.
     */
    public int getCurrentProduction() {
        return currentProduction;
    }


    /**
     * Returns the number of shields in the city.
     * 
     * @return The number of shields stored in the city.
     */
    public int getShields() {
        return shieldsOnCity;
    }


    /**
     * Sets the number of shields in the city.
     * 
     * @param shields The new number of shields stored in the city.
     */
    public void setShields(int shields) {
        shieldsOnCity = shields;
    }


    /**
     * Sets the current production of this city.
     * 
     * @param production The new production of this city.
     */
    public void setCurrentProduction(int production) {
        currentProduction = production;
    }


    /**
     * Returns if the city currently has barracks.
     * 
     * @return true if this city has barracks, false otherwise.
     */
    public boolean hasBarracks() {
        // Tests bit 0x04 of the first improvement byte. deleteBarracks clears the same bit with
        // 255 - 4 = 251 (0xFB), leaving the other seven bits unchanged.
        return ((cityImprovements[BARRACKS_POS] & BARRACKS_VALUE) == BARRACKS_VALUE);
    }


    /**
     * Deletes (removes) barracks from this city.
     */
    public void deleteBarracks() {
        //delete barracks bit from the city improvements.
        cityImprovements[BARRACKS_POS] = (cityImprovements[BARRACKS_POS] & (255 - BARRACKS_VALUE));
    }


    /**
     * Returns the name of the city.
     * 
     * @return The name of the city.
     */
    public String getName() {
        return name;
    }


    /**
     * Returns the coordinate (which contains the row and column) of the city.
     * 
     * @return The coordinate of the city.
     */
    public Coordinate getCoordinate() {
        // Returns the city's own coordinate object, so changing it moves the city.
        return coordinate;
    }


    /**
     * Returns whether or not this city is known about by the given player (Civ).
     * The civilization must be a number from 0 to 6.
     *  
     * @param civ The number of the civilization (player) to find if there is knowledge of this city.
     * @return true if this city is known about by the given player, false otherwise.
     * @throws AssertionError if the civilization (player) is greater then 6 or less then 0;
     */
    public boolean knowsAbout(int civ) {
        // Seven civs, 0 to 6, which matches the seven entries of foreignSize.
        if (civ < Util.MIN_CIV || civ > Util.MAX_CIV) {
            throw new AssertionError();
        }
        // Civ n uses bit 2 << n, so civ 0 is 0x02 and civ 6 is 0x80. The lowest bit is never
        // tested here.
        return ((civsFound & (2 << civ)) == (2 << civ));
    }


    /**
     * Returns the owner of this city.
     * 
     * @return The owner of the city.
     */
    public int getOwner() {
        // The owner is stored one-based. A stored value of 1 to 7 gives 0 to 6.
        return (owner - 1);
    }


    /**
     * Makes the civ aware of this city (merged map).
     * The civilization must be a number from 0 to 6.
     * 
     * @param civ The number of the civilization (player) to make aware of this city.
     * @throws AssertionError if the civilization (player) is greater then 6 or less then 0;
     */
    public void reveal(int civ) {
        if (civ < Util.MIN_CIV || civ > Util.MAX_CIV) {
            throw new AssertionError();
        }
        // Sets the same bit that knowsAbout tests.
        civsFound |= (2 << civ);
        // Records the current size as the size this civ knows, so the revealed city shows its
        // present size.
        foreignSize[civ] = size;
    }


    /**
     * Sets the new owner of the city.
     * @param civ The new owner of the city.
     * @throws AssertionError if the civilization is out of range or this city is a capital.
     */
    public void setOwner(int civ) {
        // Capitals are rejected before any state changes, so a failed call leaves the city
        // untouched.
        if (civ < Util.MIN_CIV || civ > Util.MAX_CIV || isCapital()) { throw new AssertionError(); }

        // The outgoing owner keeps knowledge of the city and its current size. The barbarians,
        // stored owner 0, take bit 0 and have no entry in foreignSize.
        civsFound |= (1 << owner);
        if (owner > 0) foreignSize[owner - 1] = size;
        // Stored as civ + 1 so that getOwner returns civ.
        this.owner = civ + 1;
    }


    /**
     * Returns whether this city is the capital or not.
     * 
     * @return true if this city is the capital of the player, false otherwise.
     */
    public boolean isCapital() {
        // The palace is bit 0x02 of the first improvement byte.
        return ((cityImprovements[PALACE_POS] & PALACE_VALUE) == PALACE_VALUE);
    }


    /**
     * Returns whether this city is a valid city on this map or not.
     * @param map The map to see if this city's location is valid on the map.
     * @return true if this city's location is within the bounds of the map, false otherwise.
     */
    public boolean exists(Map map) {
        return map.checkCoordinate(coordinate);
    }


    /**
     * Reads one city record. The field order here must match writeExternal exactly, or every later
     * field and every later record is misaligned.
     */
    public void readExternal(DataInput input) throws IOException {
        int counter = 0, counterBoolean = 0;
        coordinate.readExternal(input);
        booleans[counterBoolean++] = input.readUnsignedByte();
        // These booleans are decoded copies. writeExternal writes the raw bytes in booleans, so
        // changing these fields does not change a saved record.
        coastal = ((booleans[counterBoolean - 1] & COASTAL) == COASTAL);
        autoBuild = ((booleans[counterBoolean - 1] & AUTO_BUILD) == AUTO_BUILD);
        improvementSold = ((booleans[counterBoolean - 1] & IMPROVEMENT_SOLD) == IMPROVEMENT_SOLD);
        weLoveTheKingDay = ((booleans[counterBoolean - 1] & WE_LOVE_THE_KING_DAY) == WE_LOVE_THE_KING_DAY);

        // The first unknown byte sits between the first and second flag bytes.
        unknow[counter++] = input.readUnsignedByte();

        booleans[counterBoolean++] = input.readUnsignedByte();
        buildShip = ((booleans[counterBoolean - 1] & BUILD_SHIP) == BUILD_SHIP);

        booleans[counterBoolean++] = input.readUnsignedByte();
        objectiveX3 = ((booleans[counterBoolean - 1] & OBJECTIVE_X3) == OBJECTIVE_X3);
        objectiveX1 = ((booleans[counterBoolean - 1] & OBJECTIVE_X1) == OBJECTIVE_X1);
        autoDomestic = ((booleans[counterBoolean - 1] & AUTO_DOMESTIC) == AUTO_DOMESTIC);
        autoMilitary = ((booleans[counterBoolean - 1] & AUTO_MILITARY) == AUTO_MILITARY);

        //set auto both build if neither is set.
        if (!autoDomestic && !autoMilitary) {
            // Only the in-memory flags change. The raw third byte still has both bits clear and is
            // written back that way.
            autoDomestic = true;
            autoMilitary = true;
        }

        // One-based owner, as read by getOwner and written by setOwner.
        owner = input.readUnsignedByte();
        size = input.readUnsignedByte();
        firstOwner = input.readUnsignedByte();
        turnConquered = input.readUnsignedByte();
        civsFound = input.readUnsignedByte();
        barbarianSize = input.readUnsignedByte();
        for (int i = 0; i < SIZE_FOREIGNS; i++) {
            foreignSize[i] = input.readUnsignedByte();
        }

        // The second unknown byte follows the seven foreign sizes.
        unknow[counter++] = input.readUnsignedByte();

        for (int i = 0; i < specialist.length; i++) {
            specialist[i] = input.readUnsignedByte();
        }

        // If each short takes two bytes and the name takes its 16, a record is 88 bytes: 4 for the
        // coordinate, 4 for flags and the first unknown, 13 for owner through foreign sizes, 1
        // unknown, 4 specialists, 6 in shorts, 16 for the name, 24 in bytes, 6 in shorts, 4 in
        // bytes and 4 unknown.
        foodOnCity = Util.readUnsignedShort(input);
        shieldsOnCity = Util.readUnsignedShort(input);
        netTradeWithoutRoutes = Util.readUnsignedShort(input);
        // The name occupies a fixed 16-byte field regardless of its length.
        name = Util.readASCII(input, SIZE_NAME);

        for (int i = 0; i < WORKER_DISTRIBUTION; i++) {
            workerDistribution[i] = input.readUnsignedByte();
        }
        numberSpecialist = input.readUnsignedByte();
        for (int i = 0; i < CITY_IMPROVEMENTS; i++) {
            cityImprovements[i] = input.readUnsignedByte();
        }
        currentProduction = input.readUnsignedByte();
        numberRoutes = input.readUnsignedByte();
        for (int i = 0; i < COMMODITIES; i++) {
            commodities[i] = input.readUnsignedByte();
        }
        science = Util.readUnsignedShort(input);
        tax = Util.readUnsignedShort(input);
        netTrade = Util.readUnsignedShort(input);
        food = input.readUnsignedByte();
        shields = input.readUnsignedByte();
        happyCitiziens = input.readUnsignedByte();
        unhappyCitiziens = input.readUnsignedByte();

        // The last four unknown bytes fill unknow[2] to unknow[5], so counter ends at 6, which is
        // UNKNOW_BYTES.
        for (int i = 0; i < 4; i++)
            unknow[counter++] = input.readUnsignedByte();
    }


    /**
     * Writes one record in the same order readExternal reads it. The flag bytes come from the raw
     * copies, not from the boolean fields.
     */
    public void writeExternal(DataOutput output) throws IOException {
        int counter = 0, counterBoolean = 0;
        coordinate.writeExternal(output);
        output.writeByte(booleans[counterBoolean++]);
        output.writeByte(unknow[counter++]);
        output.writeByte(booleans[counterBoolean++]);
        output.writeByte(booleans[counterBoolean++]);
        // writeByte keeps only the low eight bits, so values above 255 in any single-byte field
        // are truncated.
        output.writeByte(owner);
        output.writeByte(size);
        output.writeByte(firstOwner);
        output.writeByte(turnConquered);
        output.writeByte(civsFound);
        output.writeByte(barbarianSize);
        for (int i = 0; i < SIZE_FOREIGNS; i++) {
            output.writeByte(foreignSize[i]);
        }

        output.writeByte(unknow[counter++]);

        for (int i = 0; i < specialist.length; i++) {
            output.writeByte(specialist[i]);
        }

        Util.writeUnsignedShort(output, foodOnCity);
        Util.writeUnsignedShort(output, shieldsOnCity);
        Util.writeUnsignedShort(output, netTradeWithoutRoutes);
        // The name is written back into the same fixed 16-byte field.
        Util.writeASCII(output, name, SIZE_NAME);
        for (int i = 0; i < WORKER_DISTRIBUTION; i++) {
            output.writeByte(workerDistribution[i]);
        }
        output.writeByte(numberSpecialist);
        for (int i = 0; i < CITY_IMPROVEMENTS; i++) {
            output.writeByte(cityImprovements[i]);
        }
        output.writeByte(currentProduction);
        output.writeByte(numberRoutes);
        for (int i = 0; i < COMMODITIES; i++) {
            output.writeByte(commodities[i]);
        }
        Util.writeUnsignedShort(output, science);
        Util.writeUnsignedShort(output, tax);
        Util.writeUnsignedShort(output, netTrade);
        output.writeByte(food);
        output.writeByte(shields);
        output.writeByte(happyCitiziens);
        output.writeByte(unhappyCitiziens);

        for (int i = 0; i < 4; i++)
            output.writeByte(unknow[counter++]);
    }


    public String toString() {
        return name;
    }


    public int compareTo(Object o) {
        // Orders cities by name. For a City, toString is its name, so both names must be set, for
        // example by readExternal.
        return name.compareTo(o.toString());
    }
}
