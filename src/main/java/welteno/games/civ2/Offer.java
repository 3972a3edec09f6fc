/*
 * Holds one diplomatic exchange between a demmander civ and a tributer civ: gold, technologies,
 * cities, units, map sharing, a treaty choice and revolution flags. It carries that exchange
 * through an Externalizable stream. writeExternal emits a fixed sequence of fields behind an
 * identifier string, and readExternal consumes the same sequence. While reading, it rebuilds
 * cities and units by looking them up in the Civ2Data given through setData, so setData must come
 * before reading whenever the stream lists cities or units. checkOffer then validates the read
 * offer against that same game data and leaves a code in error, which getErrorMessage turns into
 * localized text. Units cross the stream only as coordinates; the Unit arrays are rebuilt on read.
 */
package welteno.games.civ2;

import java.io.BufferedReader;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Defines a diplomatic offer to send or receive from another player
 */
public class Offer implements Externalizable {

    /**
     * Every stream must start with this exact text; readExternal throws IOException on any other
     * first UTF string, before reading any other field.
     */
    private static final String IDENTIFIER_STRING = "CIV2-PBEM-DIPLOMACY 3.0";

    private int goldDemmanderTributer = 0; // gold gift demmander-->tributer
    private int goldDemmander = 0; // gold demmander
    private int goldTributerDemmander = 0; // gold gift tributer->demmander
    private int goldTributer = 0; // gold tributer
    /**
     * The setters keep at most one of peace, alliance and ceaseFire true by clearing the other
     * two; readExternal restores each one separately from the stream.
     */
    private boolean peace = false;
    private boolean alliance = false;
    private boolean ceaseFire = false;

    /**
     * Map-sharing flags, one per direction; they are stored and serialized, and checkOffer never
     * consults them.
     */
    private boolean terrainMapDemmanderTributer = false;
    private boolean terrainMapTributerDemmander = false;
    private boolean unitsMapDemmanderTributer = false;
    private boolean unitsMapTributerDemmander = false;
    private boolean citiesMapDemmanderTributer = false;
    private boolean citiesMapTributerDemmander = false;
    private boolean allMapDemmanderTributer = false;
    private boolean allMapTributerDemmander = false;
    /**
     * One flag per foreign civ, seven slots from the constructor; the setters and readExternal
     * replace the whole array, so its length then depends on the caller or the stream.
     */
    private boolean foreignsMapDemmanderTributer[] = new boolean[7];
    private boolean foreignsMapTributerDemmander[] = new boolean[7];
    /**
     * Turn the offer names; checkOffer compares it with data.getTurnNumber() and the last moved
     * civ to reject stale offers.
     */
    private int turnGame;
    private boolean demmanderRevolution = false;
    private boolean tributerRevolution = false;

    /**
     * A null array means no technologies; readExternal turns a zero count into null, never into an
     * empty array.
     */
    private Technology techDemmanderTributer[] = null;
    private Technology techTributerDemmander[] = null;

    /**
     * Unit arrays are never written to the stream; on read the two demmander arrays are rebuilt
     * from the coordinate arrays, and readExternal leaves unitsTributerDemmander untouched.
     */
    private Unit unitsDemmanderTributer[] = null;
    private Unit unitsDemmanderTributerConfirmed[] = null;
    private Unit unitsTributerDemmander[] = null;
    private City citiesDemmanderTributer[] = null;
    private City citiesTributerDemmander[] = null;
    /**
     * These coordinates are what actually cross the stream for units, so writers must set them
     * alongside the units, because setUnitsDemmanderTributer does not fill them.
     */
    private Coordinate coordinatesUnitsDemmanderTributer[] = null;
    private Coordinate coordinatesUnitsDemmanderTributerConfirmed[] = null;

    /**
     * Civ indices are bounded by Util.MIN_CIV and Util.MAX_CIV in the setters, and again in
     * checkOffer, since readExternal takes them straight from the stream.
     */
    private int civDemmander = 0;
    private int civTributer = 0;
    /**
     * checkOffer compares this with data.getSignature() using Arrays.equals, so two null arrays
     * also match; the setter stores the caller's array, not a copy.
     */
    private int signature[];

    // error tracker
    private int error;
    /**
     * Game state used to resolve cities and units in readExternal and to validate in checkOffer;
     * it stays null until setData, and readExternal dereferences it only when a city or unit count
     * is non-zero.
     */
    private Civ2Data data = null;

    // error types
    public static final int NO_ERROR = 0;
    /**
     * Codes stored in error; getErrorMessage maps each one to a localized string and maps any
     * other value to the unknown-error text.
     */
    public static final int BAD_SIGNATURE = 1;
    public static final int BAD_DEMMANDER = 2;
    public static final int BAD_TRIBUTER = 3;
    public static final int SAME_DEMMANDER_TRIBUTER = 4;
    public static final int TOO_MUCH_OFFERED_GOLD = 5;
    public static final int TOO_LESS_OFFERED_GOLD = 6;
    public static final int TOO_MUCH_DEMMANDED_GOLD = 7;
    public static final int TOO_LESS_DEMMANDED_GOLD = 8;
    public static final int NON_TECH_DEMMANDED = 9;
    public static final int NON_TECH_OFFERED = 10;
    public static final int ALREADY_TECH_DEMMANDED = 11;
    public static final int ALREADY_TECH_OFFERED = 12;
    public static final int UNIT_OFFERED_NON_EXISTS = 13;
    public static final int UNIT_DEMMANDED_NON_EXISTS = 14;
    public static final int CITY_OFFERED_NON_EXISTS = 15;
    public static final int CITY_DEMMANDED_NON_EXISTS = 16;
    public static final int OBSOLETE_OFFER = 17;

    /**
     * Creates a new instance of Offer
     */
    public Offer() {
        // The loop only restates Java's false default for boolean arrays; error starts at NO_ERROR
        // so that checkOffer runs its full chain.
        error = NO_ERROR;
        for (int i = 0; i < 7; i++) {
            foreignsMapDemmanderTributer[i] = false;
            foreignsMapTributerDemmander[i] = false;
        }
    }

    /**
     * Must be called before readExternal whenever the stream holds cities or units, and before
     * checkOffer, which takes the signature, tribes, turn number and last moved civ from it.
     */
    public void setData(Civ2Data data) {
        this.data = data;
    }

    /**
     * Sets the offered demmander units. Activates the "inmobilized" flag on
     * the Offers's associated units
     * @param units
     */
    public void setUnitsDemmanderTributer(Unit units[]) {
        // Copies the references into a fresh array, so reassigning slots in the caller's array
        // later does not change the offer. Each Unit is still shared and is marked through
        // setInmobilized. A null element throws partway, leaving earlier units already marked and
        // the field holding a partly filled array.
        unitsDemmanderTributer = new Unit[units.length];
        for (int i = 0; i < units.length; i++) {
            unitsDemmanderTributer[i] = units[i];
            units[i].setInmobilized();
        }
    }

    public void setCoordinatesDemmanderTributer(Coordinate coordinates[]) {
        // Copies into a new array of the same length, and a null argument throws
        // NullPointerException; writeExternal sends these coordinates for the offered units.
        coordinatesUnitsDemmanderTributer = new Coordinate[coordinates.length];
        for (int i = 0; i < coordinates.length; i++) {
            coordinatesUnitsDemmanderTributer[i] = coordinates[i];
        }
    }

    public void setCoordinatesDemmanderTributerConfirmed(
            Coordinate coordinates[]) {
        // Same copy as above, for the confirmed units of a reply; writeExternal writes this list
        // right after the plain coordinate list.
        coordinatesUnitsDemmanderTributerConfirmed =
                new Coordinate[coordinates.length];
        for (int i = 0; i < coordinates.length; i++) {
            coordinatesUnitsDemmanderTributerConfirmed[i] = coordinates[i];
        }
    }

    /**
     * @return the coordinates of the offered Units from the demmander 
     * tribe to the tributers tribe 
     */
    public Coordinate[] getCoordinatesDemmanderTributer() {
        return coordinatesUnitsDemmanderTributer;
    }

    /**
     * For reply offers : returns the coordinates of the offered Units from the 
     * demmander tribe to the tributers tribe 
     */
    public Coordinate[] getCoordinatesDemmanderTributerConfirmed() {
        return coordinatesUnitsDemmanderTributerConfirmed;
    }

    /**
     * @return the array of demmander units (from the demmander tribe)
     * offered to the tributers tribe, as confirmed with a reply offer
     */
    public Unit[] getUnitsDemmanderTributerConfirmed() {
        // Only readExternal fills this array, from the confirmed coordinate list; no setter exists
        // for it.
        return unitsDemmanderTributerConfirmed;
    }

    /**
     * @return the tribe that sent the offer
     */
    public int getCivDemmander() {
        return civDemmander;
    }

    /**
     * @return the tribe that will receive the offer
     */
    public int getCivTributer() {
        return civTributer;
    }

    /**
     * @return offered gold (demmander->tributer)
     */
    public int getGoldDemmanderTributer() {
        return goldDemmanderTributer;
    }

    /**
     * @return offered gold (tributer->demmander)
     */
    public int getGoldTributerDemmander() {
        return goldTributerDemmander;
    }

    /**
     * @return offered Technology (demmander->tributer)
     */
    public Technology[] getTechDemmanderTributer() {
        return techDemmanderTributer;
    }

    /**
     * @return offered Technology (tributer->demmander)
     */
    public Technology[] getTechTributerDemmander() {
        return techTributerDemmander;
    }

    /**
     * @return the proposed game turn for the offer
     */
    public int getTurnGame() {
        return turnGame;
    }

    public boolean getPeace() {
        return peace;
    }

    public boolean getAlliance() {
        return alliance;
    }

    public boolean getCeaseFire() {
        return ceaseFire;
    }

    /**
     * @return gold of the demmander's civ
     */
    public int getGoldDemmander() {
        return goldDemmander;
    }

    /**
     * @return gold of the tributer's civ
     */
    public int getGoldTributer() {
        return goldTributer;
    }

    public void setGoldDemmanderTributer(int gold) {
        // Negative gold is refused by an explicit throw, so the AssertionError happens whether or
        // not JVM assertions are enabled; the same holds for the other gold setters and
        // setTurnGame.
        if (gold < 0) {
            throw new java.lang.AssertionError();
        }
        goldDemmanderTributer = gold;
    }

    public void setGoldTributerDemmander(int gold) {
        if (gold < 0) {
            throw new java.lang.AssertionError();
        }
        goldTributerDemmander = gold;
    }

    public void setGoldDemmander(int gold) {
        if (gold < 0) {
            throw new java.lang.AssertionError();
        }
        goldDemmander = gold;
    }

    public void setGoldTributer(int gold) {
        if (gold < 0) {
            throw new java.lang.AssertionError();
        }
        goldTributer = gold;
    }

    public void setTurnGame(int turn) {
        if (turn < 0) {
            throw new java.lang.AssertionError();
        }
        turnGame = turn;
    }

    /**
     * Stores the caller's array as is; writeExternal writes a zero count for both null and empty
     * arrays.
     */
    public void setTechDemmanderTributer(Technology tech[]) {
        techDemmanderTributer = tech;
    }

    public void setTechTributerDemmander(Technology tech[]) {
        techTributerDemmander = tech;
    }

    public void setCivDemmander(int civ) {
        // Uses the same Util bounds that checkOffer applies to values read from the stream, so an
        // out-of-range civ fails here at once instead of at validation.
        if (civ > welteno.utils.Util.MAX_CIV || civ < welteno.utils.Util.MIN_CIV) {
            throw new AssertionError();
        }
        civDemmander = civ;
    }

    public void setCivTributer(int civ) {
        if (civ > welteno.utils.Util.MAX_CIV || civ < welteno.utils.Util.MIN_CIV) {
            throw new AssertionError();
        }
        civTributer = civ;
    }

    /**
     * The three treaty setters exclude one another; each one clears the other two flags.
     */
    public void setPeace() {
        peace = true;
        alliance = false;
        ceaseFire = false;
    }

    public void setAlliance() {
        alliance = true;
        peace = false;
        ceaseFire = false;
    }

    public void setCeaseFire() {
        ceaseFire = true;
        peace = false;
        alliance = false;
    }

    public void setSignature(int[] signature) {
        this.signature = signature;
    }

    public int[] getSignature() {
        return signature;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        String identifier;
        // Reset so that an earlier failed check on a reused offer does not carry into checkOffer.
        error = NO_ERROR;

        identifier = in.readUTF(); // read identifier string

        // A wrong header stops reading before any offer field is changed; only error has been
        // reset by then.
        if (!identifier.equals(IDENTIFIER_STRING)) {
            throw new IOException();
        }

        // The cast throws ClassCastException if the stream holds anything but an int array here; a
        // null written by writeExternal reads back as null.
        signature = (int[]) in.readObject();

        // read offer values	
        civDemmander = welteno.utils.Util.readUnsignedShort(in);
        // Follows civDemmander in the order writeExternal uses: tributer, turn, both treasuries,
        // then the two gifts.
        civTributer = welteno.utils.Util.readUnsignedShort(in);
        turnGame = welteno.utils.Util.readUnsignedShort(in);
        goldDemmander = welteno.utils.Util.readUnsignedShort(in);
        goldTributer = welteno.utils.Util.readUnsignedShort(in);
        goldDemmanderTributer = welteno.utils.Util.readUnsignedShort(in);
        goldTributerDemmander = welteno.utils.Util.readUnsignedShort(in);

        int count;

        // Each list starts with a single count byte from in.read(). Zero leaves the field null,
        // and -1 at the end of the stream makes the array allocation throw
        // NegativeArraySizeException.
        count = in.read();
        if (count == 0) {
            techDemmanderTributer = null;
        } else {
            techDemmanderTributer = new Technology[count];
            for (int i = 0; i < techDemmanderTributer.length; i++) {
                techDemmanderTributer[i] = (Technology) in.readObject();
            }
        }

        count = in.read();
        if (count == 0) {
            techTributerDemmander = null;
        } else {
            techTributerDemmander = new Technology[count];
            for (int i = 0; i < techTributerDemmander.length; i++) {
                techTributerDemmander[i] = (Technology) in.readObject();
            }
        }

        count = in.read();
        if (count == 0) {
            citiesDemmanderTributer = null;
        } else {
            citiesDemmanderTributer = new City[count];
            for (int i = 0; i < citiesDemmanderTributer.length; i++) {
                // Each city is read through CityToFile and then looked up in the current game's
                // city list. This dereferences data, so setData must come first, and checkOffer
                // later reports any null this lookup yields as a missing city.
                CityToFile tempCity = new CityToFile();
                tempCity.readExternal(in);
                citiesDemmanderTributer[i] = tempCity.getCity(data.getCities());
            }
        }

        count = in.read();
        if (count == 0) {
            citiesTributerDemmander = null;
        } else {
            citiesTributerDemmander = new City[count];
            for (int i = 0; i < citiesTributerDemmander.length; i++) {
                CityToFile tempCity = new CityToFile();
                tempCity.readExternal(in);
                citiesTributerDemmander[i] = tempCity.getCity(data.getCities());
            }
        }

        count = in.read();
        if (count == 0) {
            coordinatesUnitsDemmanderTributer = null;
            unitsDemmanderTributer = null;
        } else {
            // All coordinates are read before any matching, so the whole list is known when units
            // are assigned.
            coordinatesUnitsDemmanderTributer = new Coordinate[count];
            for (int i = 0; i < coordinatesUnitsDemmanderTributer.length; i++) {
                coordinatesUnitsDemmanderTributer[i] = new Coordinate();
                coordinatesUnitsDemmanderTributer[i].readExternal(in);
            }
            // Each listed coordinate stands for one unit: the first one found there not yet taken.
            ArrayList tempArray = new ArrayList();
            // Example: coordinates [A, A, B] and units in data order u1 at A, u2 at B, u3 at A, u4
            // at A. u1 takes slot 0, u2 slot 2 and u3 slot 1, while u4 finds every matching slot
            // taken and is skipped, giving [u1, u2, u3]. The result follows data.getUnits() order,
            // not coordinate order, and is shorter than count when fewer units stand on the listed
            // squares.
            boolean[] taken = new boolean[coordinatesUnitsDemmanderTributer.length];
            // The outer loop runs over every unit in the game, so the cost is units times listed
            // coordinates; the break keeps one unit from filling two slots.
            for (int i = 0; i < data.getUnits().length; i++) {
                for (int j = 0; j < coordinatesUnitsDemmanderTributer.length; j++) {
                    if (!taken[j] && data.getUnits()[i].getCoordinate().equals(
                            coordinatesUnitsDemmanderTributer[j])) {
                        tempArray.add(data.getUnits()[i]);
                        taken[j] = true;
                        break;
                    }
                }
            }
            // Sized from the matches found, not from the count that was read.
            unitsDemmanderTributer = new Unit[tempArray.size()];
            for (int i = 0; i < unitsDemmanderTributer.length; i++) {
                unitsDemmanderTributer[i] = (Unit) tempArray.get(i);
            }
        }

        count = in.read();
        if (count == 0) {
            coordinatesUnitsDemmanderTributerConfirmed = null;
            unitsDemmanderTributerConfirmed = null;
        } else {
            // Same decoding as the offered units, with its own taken flags, so one unit may be
            // matched in both this list and the previous one.
            coordinatesUnitsDemmanderTributerConfirmed = new Coordinate[count];
            for (int i = 0; i < coordinatesUnitsDemmanderTributerConfirmed.length; i++) {
                coordinatesUnitsDemmanderTributerConfirmed[i] =
                        new Coordinate();
                coordinatesUnitsDemmanderTributerConfirmed[i].readExternal(in);
            }
            // Each listed coordinate stands for one unit: the first one found there not yet taken.
            ArrayList tempArray = new ArrayList();
            boolean[] taken = new boolean[coordinatesUnitsDemmanderTributerConfirmed.length];
            for (int i = 0; i < data.getUnits().length; i++) {
                for (int j = 0; j < coordinatesUnitsDemmanderTributerConfirmed.length; j++) {
                    if (!taken[j] && data.getUnits()[i].getCoordinate().equals(
                            coordinatesUnitsDemmanderTributerConfirmed[j])) {
                        tempArray.add(data.getUnits()[i]);
                        taken[j] = true;
                        break;
                    }
                }
            }
            unitsDemmanderTributerConfirmed = new Unit[tempArray.size()];
            for (int i = 0; i < unitsDemmanderTributerConfirmed.length; i++) {
                unitsDemmanderTributerConfirmed[i] = (Unit) tempArray.get(i);
            }
        }

        // Flags are read as Boolean objects in the fixed order that writeExternal writes them; any
        // other object type at a step throws ClassCastException.
        terrainMapDemmanderTributer = ((Boolean) in.readObject()).booleanValue();
        terrainMapTributerDemmander = ((Boolean) in.readObject()).booleanValue();
        unitsMapDemmanderTributer = ((Boolean) in.readObject()).booleanValue();
        unitsMapTributerDemmander = ((Boolean) in.readObject()).booleanValue();
        citiesMapDemmanderTributer = ((Boolean) in.readObject()).booleanValue();
        citiesMapTributerDemmander = ((Boolean) in.readObject()).booleanValue();
        allMapDemmanderTributer = ((Boolean) in.readObject()).booleanValue();
        allMapTributerDemmander = ((Boolean) in.readObject()).booleanValue();
        // These arrays replace the seven-slot defaults with whatever length was written.
        foreignsMapDemmanderTributer = (boolean[]) in.readObject();
        foreignsMapTributerDemmander = (boolean[]) in.readObject();

        // Each treaty flag is restored on its own, so a stream can yield more than one of them set
        // even though the setters keep them exclusive.
        ceaseFire = ((Boolean) in.readObject()).booleanValue();
        peace = ((Boolean) in.readObject()).booleanValue();
        alliance = ((Boolean) in.readObject()).booleanValue();

        demmanderRevolution = ((Boolean) in.readObject()).booleanValue();
        tributerRevolution = ((Boolean) in.readObject()).booleanValue();
    }

    /**
     * Emits the layout readExternal expects: header, signature, seven integers through
     * Util.writeUnsignedShort, six counted lists, then the boolean flags and the two foreign
     * arrays as objects.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // identifier string
        out.writeUTF(IDENTIFIER_STRING);

        // The signature goes through writeObject, so a null array is written as a null reference.
        out.writeObject(signature);

        // write offer values	
        welteno.utils.Util.writeUnsignedShort(out, civDemmander);
        welteno.utils.Util.writeUnsignedShort(out, civTributer);
        welteno.utils.Util.writeUnsignedShort(out, turnGame);
        welteno.utils.Util.writeUnsignedShort(out, goldDemmander);
        welteno.utils.Util.writeUnsignedShort(out, goldTributer);
        welteno.utils.Util.writeUnsignedShort(out, goldDemmanderTributer);
        welteno.utils.Util.writeUnsignedShort(out, goldTributerDemmander);

        // out.write keeps only the low eight bits of its argument, so a list must stay under 256
        // entries to read back with the same count; null and empty lists both write 0.
        if (techDemmanderTributer != null) {
            out.write(techDemmanderTributer.length);
            for (int i = 0; i < techDemmanderTributer.length; i++) {
                out.writeObject(techDemmanderTributer[i]);
            }
        } else {
            out.write(0);
        }
        if (techTributerDemmander != null) {
            out.write(techTributerDemmander.length);
            for (int i = 0; i < techTributerDemmander.length; i++) {
                out.writeObject(techTributerDemmander[i]);
            }
        } else {
            out.write(0);
        }

        if (citiesDemmanderTributer != null) {
            out.write(citiesDemmanderTributer.length);
            for (int i = 0; i < citiesDemmanderTributer.length; i++) {
                // Each city is written through a new CityToFile wrapper; readExternal resolves
                // cities back by lookup instead of rebuilding City objects from the stream.
                new CityToFile(citiesDemmanderTributer[i]).writeExternal(out);
            }
        } else {
            out.write(0);
        }

        if (citiesTributerDemmander != null) {
            out.write(citiesTributerDemmander.length);
            for (int i = 0; i < citiesTributerDemmander.length; i++) {
                new CityToFile(citiesTributerDemmander[i]).writeExternal(out);
            }
        } else {
            out.write(0);
        }

        // Only coordinates are sent for units; the Unit arrays themselves never reach the stream.
        if (coordinatesUnitsDemmanderTributer != null) {
            out.write(coordinatesUnitsDemmanderTributer.length);
            for (int i = 0; i < coordinatesUnitsDemmanderTributer.length; i++) {
                coordinatesUnitsDemmanderTributer[i].writeExternal(out);
            }
        } else {
            out.write(0);
        }

        if (coordinatesUnitsDemmanderTributerConfirmed != null) {
            out.write(coordinatesUnitsDemmanderTributerConfirmed.length);
            for (int i = 0; i < coordinatesUnitsDemmanderTributerConfirmed.length; i++) {
                coordinatesUnitsDemmanderTributerConfirmed[i].writeExternal(out);
            }
        } else {
            out.write(0);
        }

        // Booleans are boxed to match the casts in readExternal, and the order must match the read
        // order exactly, including ceaseFire before peace before alliance.
        out.writeObject(new Boolean(terrainMapDemmanderTributer));
        out.writeObject(new Boolean(terrainMapTributerDemmander));
        out.writeObject(new Boolean(unitsMapDemmanderTributer));
        out.writeObject(new Boolean(unitsMapTributerDemmander));
        out.writeObject(new Boolean(citiesMapDemmanderTributer));
        out.writeObject(new Boolean(citiesMapTributerDemmander));
        out.writeObject(new Boolean(allMapDemmanderTributer));
        out.writeObject(new Boolean(allMapTributerDemmander));
        out.writeObject(foreignsMapDemmanderTributer);
        out.writeObject(foreignsMapTributerDemmander);
        out.writeObject(new Boolean(ceaseFire));
        out.writeObject(new Boolean(peace));
        out.writeObject(new Boolean(alliance));

        out.writeObject(new Boolean(demmanderRevolution));
        out.writeObject(new Boolean(tributerRevolution));

    }

    public boolean getTerrainMapDemmanderTributer() {
        return terrainMapDemmanderTributer;
    }

    public void setTerrainMapDemmanderTributer(boolean value) {
        terrainMapDemmanderTributer = value;
    }

    public boolean getTerrainMapTributerDemmander() {
        return terrainMapTributerDemmander;
    }

    public void setTerrainMapTributerDemmander(boolean value) {
        terrainMapTributerDemmander = value;
    }

    public boolean getUnitsMapDemmanderTributer() {
        return unitsMapDemmanderTributer;
    }

    public void setUnitsMapDemmanderTributer(boolean value) {
        unitsMapDemmanderTributer = value;
    }

    public boolean getUnitsMapTributerDemmander() {
        return unitsMapTributerDemmander;
    }

    public void setUnitsMapTributerDemmander(boolean value) {
        unitsMapTributerDemmander = value;
    }

    public boolean getCitiesMapDemmanderTributer() {
        return citiesMapDemmanderTributer;
    }

    public void setCitiesMapDemmanderTributer(boolean value) {
        citiesMapDemmanderTributer = value;
    }

    public boolean getCitiesMapTributerDemmander() {
        return citiesMapTributerDemmander;
    }

    public void setCitiesMapTributerDemmander(boolean value) {
        citiesMapTributerDemmander = value;
    }

    public boolean getAllMapDemmanderTributer() {
        return allMapDemmanderTributer;
    }

    public void setAllMapDemmanderTributer(boolean value) {
        allMapDemmanderTributer = value;
    }

    public boolean getAllMapTributerDemmander() {
        return allMapTributerDemmander;
    }

    public void setAllMapTributerDemmander(boolean value) {
        allMapTributerDemmander = value;
    }

    public void setCitiesDemmanderTributer(City cities[]) {
        citiesDemmanderTributer = cities;
    }

    public void setCitiesTributerDemmander(City cities[]) {
        citiesTributerDemmander = cities;
    }

    public City[] getCitiesDemmanderTributer() {
        return citiesDemmanderTributer;
    }

    public City[] getCitiesTributerDemmander() {
        return citiesTributerDemmander;
    }

    public Unit[] getUnitsTributerDemmander() {
        return unitsTributerDemmander;
    }

    public Unit[] getUnitsDemmanderTributer() {
        return unitsDemmanderTributer;
    }

    /**
     * Stores the given array by reference into unitsTributerDemmander and returns nothing.
     */
    public void getUnitsTributerDemmander(Unit units[]) {
        unitsTributerDemmander = units;
    }

    /**
     * Stores the array by reference, without the copy and setInmobilized calls that
     * setUnitsDemmanderTributer makes.
     */
    public void getUnitsDemmanderTributer(Unit units[]) {
        unitsDemmanderTributer = units;
    }

    /**
     * sets the foreigns to where the map is shown in the offer
     */
    public void setForeignsMapDemmanderTributer(boolean foreigns[]) {
        // Keeps the caller's array, so later edits to it show in the offer and in what
        // writeExternal sends.
        foreignsMapDemmanderTributer = foreigns;
    }

    /**
     * sets the foreigns to where the map is shown in the offer
     */
    public void setForeignsMapTributerDemmander(boolean foreigns[]) {
        foreignsMapTributerDemmander = foreigns;
    }

    /**
     * @return the foreigns to where the map is shown in the offer
     */
    public boolean[] getForeignsMapDemmanderTributer() {
        return foreignsMapDemmanderTributer;
    }

    /**
     * @return the foreigns to where the map is shown in the offer
     */
    public boolean[] getForeignsMapTributerDemmander() {
        return foreignsMapTributerDemmander;
    }

    /**
     * Revolution flags can only be raised through these setters; only readExternal can clear them.
     */
    public void setDemmanderRevolution() {
        demmanderRevolution = true;
    }

    public void setTributerRevolution() {
        tributerRevolution = true;
    }

    public boolean getDemmanderRevolution() {
        return demmanderRevolution;
    }

    public boolean getTributerRevolution() {
        return tributerRevolution;
    }

    /**
     * El main imprime en la salida estándar (System.in.out...) los datos de un
     * fichero de oferta dado por el usuario (pide el nombre por entrada
     * estándar.
     */
    public static void main(String args[]) {
        System.exit(0);
        System.out.println("Standard test for Civ2 PBEM Diplomacy-Offer");
        System.out.println(
                "Made by Ana Torres Bellido - Villaclara 2002");
        System.out.println("Please enter the full path of the file to open:");
        Offer offer = new Offer();
        BufferedReader input =
                new BufferedReader(
                new InputStreamReader(
                System.in));
        try {
            // readLine returns null at the end of input, and new File(null) then throws
            // NullPointerException, which the handler below reports as a bad file name.
            String name = input.readLine();
            File file = new File(name);
            ObjectInputStream inputStream =
                    new ObjectInputStream(
                    new FileInputStream(
                    file));

            // Calls readExternal directly instead of readObject, so the file must carry the
            // identifier string as a UTF value right after the object stream header.
            offer.readExternal(inputStream);

            System.out.println(
                    "Civ Demmander " + offer.getCivDemmander());
            System.out.println("Civ Tributer " + offer.getCivTributer());
            System.out.println(
                    "Gold Civ Demmander " + offer.getGoldDemmander());
            System.out.println(
                    "Gold Civ Tributer " + offer.getGoldTributer());
            System.out.println(
                    "Gold Civ Demmander->Tributer " + offer.getGoldDemmanderTributer());
            System.out.println(
                    "Gold Civ Tributer->Demmander " + offer.getGoldTributerDemmander());
            // Technologies print through their toString, and a null list prints nothing.
            if (offer.getTechDemmanderTributer() != null) {
                for (int i = 0; i < offer.getTechDemmanderTributer().length;
                        i++) {
                    System.out.println(
                            "Tech Demmander->Tributer " + offer.getTechDemmanderTributer()[i]);
                }
            }
            if (offer.getTechTributerDemmander() != null) {
                for (int i = 0; i < offer.getTechTributerDemmander().length;
                        i++) {
                    System.out.println(
                            "Tech Tributer->Demmander " + offer.getTechTributerDemmander()[i]);
                }
            }
            // Prints only the first treaty flag that is set, in the order peace, alliance, cease
            // fire, because a read offer may carry more than one.
            if (offer.getPeace()) {
                System.out.println("Peace Offer ");
            } else if (offer.getAlliance()) {
                System.out.println("Alliance Offer ");
            } else if (offer.getCeaseFire()) {
                System.out.println("Cease Fire ");
            }

        } catch (NullPointerException e) {
            System.out.println("Incorrect FileName");
        } catch (ClassNotFoundException e) {
            System.out.println("Class Not Found Exception");
        } catch (IOException e) {
            System.out.println("Error while reading file name");
        }
    }

    /**
     * Revisa si la oferta es correcta. Si hay error, pone el código en error
     * y lo indica por el valor de retorno "boolean".
     */
    public boolean checkOffer() {
        // check stays true only if every rule passes. error ends up holding the code of the last
        // failing check, because the unit, city and turn checks below still run after an earlier
        // failure and overwrite it.
        boolean check = true;

        // An error already recorded skips the rest of this chain and the demanded-tech loop, but
        // not the unit, city and turn checks further down.
        if (error != NO_ERROR) {
            check = false;
        } else if (!Arrays.equals(data.getSignature(), signature)) {
            error = BAD_SIGNATURE;
            check = false;
        } else if ((civDemmander > welteno.utils.Util.MAX_CIV) || (civDemmander < welteno.utils.Util.MIN_CIV)) {
            error = BAD_DEMMANDER;
            check = false;
        } else if ((civTributer > welteno.utils.Util.MAX_CIV) || (civTributer < welteno.utils.Util.MIN_CIV)) {
            error = BAD_TRIBUTER;
            check = false;
        } else if (civDemmander == civTributer) {
            error = SAME_DEMMANDER_TRIBUTER;
            check = false;
        } else if (goldDemmanderTributer > data.getTribe(civDemmander).getGold()) {
            error = TOO_MUCH_OFFERED_GOLD;
            check = false;
        } else if (goldDemmanderTributer < 0) {
            error = TOO_LESS_OFFERED_GOLD;
            check = false;
        } else if (goldTributerDemmander > data.getTribe(civTributer).getGold()) {
            error = TOO_MUCH_DEMMANDED_GOLD;
            check = false;
        } else if (goldTributerDemmander < 0) {
            error = TOO_LESS_DEMMANDED_GOLD;
            check = false;
        } else if ((techDemmanderTributer != null) && (techDemmanderTributer.length > 0)) {
            for (int i = 0; (i < techDemmanderTributer.length) && check; i++) {
                if (!data.getTribe(civDemmander).hasTech(techDemmanderTributer[i])) {
                    error = NON_TECH_OFFERED;
                    check = false;
                } else if (data.getTribe(civTributer).hasTech(techDemmanderTributer[i])) {
                    error = ALREADY_TECH_OFFERED;
                    check = false;
                }
            }
        }
        // Demanded technologies get the reverse test: the tributer must own them and the demmander
        // must lack them. This runs only if everything so far passed.
        if (check && (techTributerDemmander != null) && (techTributerDemmander.length > 0)) {
            for (int i = 0; (i < techTributerDemmander.length) && check; i++) {
                if (!data.getTribe(civTributer).hasTech(techTributerDemmander[i])) {
                    error = NON_TECH_DEMMANDED;
                    check = false;
                } else if (data.getTribe(civDemmander).hasTech(techTributerDemmander[i])) {
                    error = ALREADY_TECH_DEMMANDED;
                    check = false;
                }
            }
        }

        // Each offered unit must be present and owned by the demmander. Unlike the checks above,
        // these loops run whatever check holds and may overwrite error.
        for (int i = 0; (unitsDemmanderTributer != null) && (i < unitsDemmanderTributer.length); i++) {
            if ((unitsDemmanderTributer[i] == null) || (unitsDemmanderTributer[i].getOwner() != civDemmander)) {
                error = UNIT_OFFERED_NON_EXISTS;
                check = false;
            }
        }

        // Confirmed units must be owned by the tributer, and a failure reports the same code as
        // the offered units.
        for (int i = 0; (unitsDemmanderTributerConfirmed != null) && (i < unitsDemmanderTributerConfirmed.length); i++) {
            if ((unitsDemmanderTributerConfirmed[i] == null) || (unitsDemmanderTributerConfirmed[i].getOwner() != civTributer)) {
                error = UNIT_OFFERED_NON_EXISTS;
                check = false;
            }
        }


        // Only the presence of each city is checked; a null entry, which a failed lookup in
        // readExternal can leave, is reported here.
        for (int i = 0; (citiesDemmanderTributer != null) && (i < citiesDemmanderTributer.length); i++) {
            if (citiesDemmanderTributer[i] == null) {
                error = CITY_OFFERED_NON_EXISTS;
                check = false;
            }
        }

        for (int i = 0; (citiesTributerDemmander != null) && (i < citiesTributerDemmander.length); i++) {
            if (citiesTributerDemmander[i] == null) {
                error = CITY_DEMMANDED_NON_EXISTS;
                check = false;
            }
        }

        // controlamos fecha de ofertas (con/sin contraofertas) y error
        if (civTributer == 0) { // oferta a barbaros
            // An offer to civ 0 is valid only on the exact turn it names.
            if (turnGame != data.getTurnNumber()) {
                error = OBSOLETE_OFFER;
                check = false;
            }
        } else if (civDemmander > civTributer) {// oferta normal
            // With the demmander at the higher index, the offer passes either one turn later with
            // the tributer index above data.getLastCivMoved(), or on the same turn with it below.
            // Example: current turn 10 and last moved civ 3. Civ 5 to civ 4 dated turn 9 passes (9
            // + 1 = 10 and 4 > 3), and civ 5 to civ 2 dated turn 10 passes (2 < 3). Civ 5 to civ 3
            // fails both tests.
            if (!(((turnGame + 1 == data.getTurnNumber()) && (civTributer > data.getLastCivMoved())) || ((turnGame == data.getTurnNumber()) && (civTributer < data.getLastCivMoved())))) {
                check = false;
                error = OBSOLETE_OFFER;
            }
        } else {
            // With the demmander at the lower index, the offer must name the current turn and the
            // tributer index must be above the last moved civ. Example: turn 10 and last moved civ
            // 3; civ 2 to civ 4 dated turn 10 passes, while the same offer dated turn 9 is
            // obsolete.
            if (!((turnGame == data.getTurnNumber()) && (civTributer > data.getLastCivMoved()))) {
                check = false;
                error = OBSOLETE_OFFER;
            }
        }

        return check;
    }

    /**
     * Holds NO_ERROR after construction or readExternal until checkOffer records a failure.
     */
    public int getError() {
        return error;
    }

    /**
     * language indexes every StrConstants array directly, so a value outside their range throws
     * ArrayIndexOutOfBoundsException. Codes outside the defined set fall to the unknown-error
     * text, and the result is that single entry appended to an empty string.
     */
    public String getErrorMessage(int language) {
        String message = "";
        switch (error) {
            case Offer.NO_ERROR:
                message += StrConstants.STR_NO_ERROR[language];
                break;
            case Offer.BAD_SIGNATURE:
                message += StrConstants.STR_BAD_SIGNATURE[language];
                break;
            case Offer.BAD_DEMMANDER:
                message += StrConstants.STR_BAD_DEMMANDER[language];
                break;
            case Offer.BAD_TRIBUTER:
                message += StrConstants.STR_BAD_TRIBUTER[language];
                break;
            case Offer.SAME_DEMMANDER_TRIBUTER:
                message += StrConstants.STR_SAME_DEMMANDER_TRIBUTER[language];
                break;
            case Offer.TOO_MUCH_OFFERED_GOLD:
                message += StrConstants.STR_TOO_MUCH_OFFERED_GOLD[language];
                break;
            case Offer.TOO_LESS_OFFERED_GOLD:
                message += StrConstants.STR_TOO_LESS_OFFERED_GOLD[language];
                break;
            case Offer.TOO_MUCH_DEMMANDED_GOLD:
                message += StrConstants.STR_TOO_MUCH_DEMMANDED_GOLD[language];
                break;
            case Offer.TOO_LESS_DEMMANDED_GOLD:
                message += StrConstants.STR_TOO_LESS_DEMMANDED_GOLD[language];
                break;
            case Offer.NON_TECH_DEMMANDED:
                message += StrConstants.STR_NON_TECH_DEMMANDED[language];
                break;
            case Offer.NON_TECH_OFFERED:
                message += StrConstants.STR_NON_TECH_OFFERED[language];
                break;
            case Offer.ALREADY_TECH_DEMMANDED:
                message += StrConstants.STR_ALREADY_TECH_DEMMANDED[language];
                break;
            case Offer.ALREADY_TECH_OFFERED:
                message += StrConstants.STR_ALREADY_TECH_OFFERED[language];
                break;
            case Offer.UNIT_OFFERED_NON_EXISTS:
                message += StrConstants.STR_UNIT_OFFERED_NON_EXISTS[language];
                break;
            case Offer.UNIT_DEMMANDED_NON_EXISTS:
                message += StrConstants.STR_UNIT_DEMMANDED_NON_EXISTS[language];
                break;
            case Offer.CITY_OFFERED_NON_EXISTS:
                message += StrConstants.STR_CITY_OFFERED_NON_EXISTS[language];
                break;
            case Offer.CITY_DEMMANDED_NON_EXISTS:
                message += StrConstants.STR_CITY_DEMMANDED_NON_EXISTS[language];
                break;
            case Offer.OBSOLETE_OFFER:
                message += StrConstants.STR_OBSOLETE_OFFER[language];
                break;
            default:
                message += StrConstants.STR_UNKNOW_ERROR[language];
        }

        return message;
    }
}
