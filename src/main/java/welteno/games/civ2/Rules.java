/*
 * Parses a rules text file into per-instance tables: the technologies that are kept, with their
 * line positions, leader and tribe names, unit names with scaled movement, improvement names with
 * costs, and the technology that ends each wonder. readExternal reads line by line as a state
 * machine whose state is the current "@" section. checkState maps a header line to a state, and
 * getFields splits technology lines. The getters return the arrays readExternal built, so they are
 * meaningful only after it returns normally. Technology positions tie the parts together: the
 * @CIVILIZE line counter, the static abbreviation table and the POS_ constants must agree for
 * getGreatLibraryObsolescene, isGovernment and isToSoldBarracks to match the same technologies.
 */
package welteno.games.civ2;

import java.io.BufferedReader;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import welteno.utils.Util;

public class Rules {
    /**
     * Raw map from abbreviation String to Integer position; it is shared by all instances and read
     * only while parsing the wonder section.
     */
    private static HashMap techAbrevMap = new HashMap(100);

    // Maps each technology abbreviation to its original position in Rules.txt
    static {
        // The post-increment gives the entries consecutive values in the order written, so "Afl"
        // is 0, "Mon" is 54 and "X7" is 99; inserting or moving a line shifts every later value
        // and breaks the POS_ constants below.
        int position = 0;
        techAbrevMap.put("Afl", new Integer(position++));
        techAbrevMap.put("Alp", new Integer(position++));
        techAbrevMap.put("Amp", new Integer(position++));
        techAbrevMap.put("Ast", new Integer(position++));
        techAbrevMap.put("Ato", new Integer(position++));
        techAbrevMap.put("Aut", new Integer(position++));
        techAbrevMap.put("Ban", new Integer(position++));
        techAbrevMap.put("Bri", new Integer(position++));
        techAbrevMap.put("Bro", new Integer(position++));
        techAbrevMap.put("Cer", new Integer(position++));
        techAbrevMap.put("Che", new Integer(position++));
        techAbrevMap.put("Chi", new Integer(position++));
        techAbrevMap.put("Col", new Integer(position++));
        techAbrevMap.put("CA", new Integer(position++));
        techAbrevMap.put("Cmb", new Integer(position++));
        techAbrevMap.put("Cmn", new Integer(position++));
        techAbrevMap.put("Cmp", new Integer(position++));
        techAbrevMap.put("Csc", new Integer(position++));
        techAbrevMap.put("Cst", new Integer(position++));
        techAbrevMap.put("Cor", new Integer(position++));
        techAbrevMap.put("Cur", new Integer(position++));
        techAbrevMap.put("Dem", new Integer(position++));
        techAbrevMap.put("Eco", new Integer(position++));
        techAbrevMap.put("E1", new Integer(position++));
        techAbrevMap.put("E2", new Integer(position++));
        techAbrevMap.put("Eng", new Integer(position++));
        techAbrevMap.put("Env", new Integer(position++));
        techAbrevMap.put("Esp", new Integer(position++));
        techAbrevMap.put("Exp", new Integer(position++));
        techAbrevMap.put("Feu", new Integer(position++));
        techAbrevMap.put("Fli", new Integer(position++));
        techAbrevMap.put("Fun", new Integer(position++));
        techAbrevMap.put("FP", new Integer(position++));
        techAbrevMap.put("Gen", new Integer(position++));
        techAbrevMap.put("Gue", new Integer(position++));
        techAbrevMap.put("Gun", new Integer(position++));
        techAbrevMap.put("Hor", new Integer(position++));
        techAbrevMap.put("Ind", new Integer(position++));
        techAbrevMap.put("Inv", new Integer(position++));
        techAbrevMap.put("Iro", new Integer(position++));
        techAbrevMap.put("Lab", new Integer(position++));
        techAbrevMap.put("Las", new Integer(position++));
        techAbrevMap.put("Ldr", new Integer(position++));
        techAbrevMap.put("Lit", new Integer(position++));
        techAbrevMap.put("Too", new Integer(position++));
        techAbrevMap.put("Mag", new Integer(position++));
        techAbrevMap.put("Map", new Integer(position++));
        techAbrevMap.put("Mas", new Integer(position++));
        techAbrevMap.put("MP", new Integer(position++));
        techAbrevMap.put("Mat", new Integer(position++));
        techAbrevMap.put("Med", new Integer(position++));
        techAbrevMap.put("Met", new Integer(position++));
        techAbrevMap.put("Min", new Integer(position++));
        techAbrevMap.put("Mob", new Integer(position++));
        techAbrevMap.put("Mon", new Integer(position++));
        techAbrevMap.put("MT", new Integer(position++));
        techAbrevMap.put("Mys", new Integer(position++));
        techAbrevMap.put("Nav", new Integer(position++));
        techAbrevMap.put("NF", new Integer(position++));
        techAbrevMap.put("NP", new Integer(position++));
        techAbrevMap.put("Phi", new Integer(position++));
        techAbrevMap.put("Phy", new Integer(position++));
        techAbrevMap.put("Pla", new Integer(position++));
        techAbrevMap.put("Plu", new Integer(position++));
        techAbrevMap.put("PT", new Integer(position++));
        techAbrevMap.put("Pot", new Integer(position++));
        techAbrevMap.put("Rad", new Integer(position++));
        techAbrevMap.put("RR", new Integer(position++));
        techAbrevMap.put("Rec", new Integer(position++));
        techAbrevMap.put("Ref", new Integer(position++));
        techAbrevMap.put("Rfg", new Integer(position++));
        techAbrevMap.put("Rep", new Integer(position++));
        techAbrevMap.put("Rob", new Integer(position++));
        techAbrevMap.put("Roc", new Integer(position++));
        techAbrevMap.put("San", new Integer(position++));
        techAbrevMap.put("Sea", new Integer(position++));
        techAbrevMap.put("SFl", new Integer(position++));
        techAbrevMap.put("Sth", new Integer(position++));
        techAbrevMap.put("SE", new Integer(position++));
        techAbrevMap.put("Stl", new Integer(position++));
        techAbrevMap.put("Sup", new Integer(position++));
        techAbrevMap.put("Tac", new Integer(position++));
        techAbrevMap.put("The", new Integer(position++));
        techAbrevMap.put("ToG", new Integer(position++));
        techAbrevMap.put("Tra", new Integer(position++));
        techAbrevMap.put("Uni", new Integer(position++));
        techAbrevMap.put("War", new Integer(position++));
        techAbrevMap.put("Whe", new Integer(position++));
        techAbrevMap.put("Wri", new Integer(position++));
        // "..." is an ordinary key, so a wonder line whose first field is exactly "..." gets
        // position 89 rather than -1.
        techAbrevMap.put("...", new Integer(position++));
        techAbrevMap.put("U1", new Integer(position++));
        techAbrevMap.put("U2", new Integer(position++));
        techAbrevMap.put("U3", new Integer(position++));
        techAbrevMap.put("X1", new Integer(position++));
        techAbrevMap.put("X2", new Integer(position++));
        techAbrevMap.put("X3", new Integer(position++));
        techAbrevMap.put("X4", new Integer(position++));
        techAbrevMap.put("X5", new Integer(position++));
        techAbrevMap.put("X6", new Integer(position++));
        techAbrevMap.put("X7", new Integer(position++));
    }

    /**
     * Number of names kept from each leader line, and the second dimension of leaders.
     */
    private static final int SIZE_LEADERS = 4;
    private static final String STR_CIVILIZE = "@CIVILIZE";
    private static final String STR_LEADERS = "@LEADERS";
    private static final String STR_COMMA = ",";
    private static final String STR_COMMENTARY = ";";
    private static final String STR_COMMENTARY2 = ":";
    private static final String STR_UNITS = "@UNITS";
    private static final String STR_NEW_SECTION = "@";
    private static final String STR_COSMIC = "@COSMIC";
    private static final String STR_IMPROVE = "@IMPROVE";
    private static final String STR_END_WONDER = "@ENDWONDER";
    private static final String STR_NO = "no";

    private static final char CHAR_COMMA = ',';
    private static final char CHAR_DOT_COMMA = ';';

    /**
     * In LOOKING_FOR_SECTION, lines are only tested as headers; every other state consumes the
     * data lines of one section.
     */
    private static final int LOOKING_FOR_SECTION = 0; // Section of Rules.txt
    private static final int TECHS = 1; // Section of Rules.txt
    private static final int LEADERS = 2; // Section of Rules.txt
    private static final int UNITS = 3; // Section of Rules.txt
    private static final int PARAM = 4; // Section of Rules.txt
    private static final int IMPROVE = 5; // Section of Rules.txt
    private static final int WONDER = 6; // Section of Rules.txt

    private static final int FIELD_MALE_NAME = 0; // Index in the leader
    // array of strings
    private static final int FIELD_FEMALE_NAME = 1; // Index in the leader
    // array of strings
    private static final int FIELD_TRIBE_NAME = 2; // Index in the leader
    // array of strings
    private static final int FIELD_TRIBE_NAME_ADJECTIVE = 3; // Index in the
    // leader array
    // of strings
    private static final int POS_MONARCHY = 54;
    /**
     * These values and POS_MONARCHY equal the table positions of "Rep", "Dem", "Cmn", "Fun",
     * "Gun", "Mob" and "Mon", and they are compared with Technology.getOriginalPos.
     */
    private static final int POS_REPUBLIC = 71;
    private static final int POS_DEMOCRACY = 21;
    private static final int POS_COMUNISM = 15;
    private static final int POS_FUNDAMENTALISM = 31;
    private static final int POS_GUNDPOWER = 35;
    private static final int POS_MOBILE_WARFARE = 53;
    private static final int POS_GREAT_LIBRARY = 4;
    public static final int POS_BARRACKS = 2;

    private static final int TECH_PRE1 = 3;
    private static final int TECH_PRE2 = 4;

    /**
     * Holds only the technologies that were kept, so once one line is skipped an array index no
     * longer equals the line position; use getOriginalPos to match positions.
     */
    private Technology[] technologies;
    /**
     * One row per leader line in file order; the columns follow the FIELD_ constants, and rows
     * never filled stay null.
     */
    private String[][] leaders = new String[Util.RULES_CIVS][SIZE_LEADERS];
    private String[] unitsName;
    /**
     * Unit movement already multiplied by movMult, in the same order as unitsName.
     */
    private int[] unitsMovement;
    private int movMult;
    /**
     * Improvement costs after a "0" has been appended to the text, so the values are ten times the
     * number written.
     */
    private int[] improveShield;
    private String[] improveName;
    private int[] endWonder;

    /**
     * The line must contain a ';', since everything from it on is cut off first. The array gets
     * one slot per comma plus one, and entry i for i ≥ 1 holds the untrimmed text between comma i
     * and comma i+1. Example: "Advanced Flight, 4, -2, Rad, MT, 3, 4 ; AFl" has 6 commas, gives an
     * array of 7, and entries 3 and 4 are " Rad" and " MT".
     */
    private static String[] getFields(String line) {
        int posEnd = line.indexOf(CHAR_DOT_COMMA);
        line = line.substring(0, posEnd);
        line = line.trim();
        int posComma = line.indexOf(STR_COMMA, 0);
        int commas = 0;
        while (posComma != -1) {
            commas++;
            posComma = line.indexOf(STR_COMMA, posComma + 1);
        }
        String[] result = new String[commas + 1];

        int posLastComma = 0;
        posComma = line.indexOf(STR_COMMA, 0);
        // Each pass takes the text from just after the previous comma up to the current one, then
        // moves on to the next comma.
        for (int i = 0; i < commas; i++) {
            if (posComma == -1)
                posComma = line.length();
            if (posLastComma == -1)
                posLastComma = 0;
            result[i] = line.substring(posLastComma + 1, posComma);
            posLastComma = posComma;
            posComma = line.indexOf(STR_COMMA, posLastComma + 1);
        }
        return result;
    }

    /**
     * Headers are matched by prefix on the trimmed line, so trailing text after a header is
     * allowed. An unrecognised "@" header or any other line gives LOOKING_FOR_SECTION, and that
     * section's lines are then ignored until a known header appears.
     */
    private int checkState(String temp) {
        int state;
        if (temp.trim().startsWith(STR_CIVILIZE)) { // Techs
            state = TECHS;
        } else if (temp.trim().startsWith(STR_LEADERS)) { // Leaders
            state = LEADERS;
        } else if (temp.trim().startsWith(STR_UNITS)) { // Units
            state = UNITS;
        } else if (temp.trim().startsWith(STR_COSMIC)) { // Parameters
            state = PARAM;
        } else if (temp.trim().startsWith(STR_IMPROVE)) { // Improvements
            state = IMPROVE;
        } else if (temp.trim().startsWith(STR_END_WONDER)) { // Wonders
            // Enders
            state = WONDER;
        } else {
            state = LOOKING_FOR_SECTION;
        }
        return state;
    }

    /**
     * Sections may come in any order; their data is collected into lists and copied into the
     * fields only after all five required sections have ended. Running out of lines first ends in
     * NotRulesFormatException. Malformed data lines raise runtime exceptions from substring or
     * parsing, and these pass through unchanged.
     */
    public void readExternal(DataInput input) throws IOException,
            ClassNotFoundException, NotRulesFormatException {
        boolean techRead = false;
        int state;
        boolean leaderRead = false;
        boolean unitsRead = false;
        boolean paramRead = false;
        boolean improRead = false;
        boolean wonderRead = false;
        String temp;

        int counterTech = 0;
        int counterCiv = 0;

        ArrayList techs = new ArrayList();
        ArrayList units = new ArrayList();
        ArrayList unitsMov = new ArrayList();
        ArrayList nameImpro = new ArrayList();
        ArrayList shieldImpro = new ArrayList();

        ArrayList endWonderArrayList = new ArrayList(); // Must hold Integer
        // values

        state = LOOKING_FOR_SECTION;
        try {
            // paramRead is not part of this test. Each flag is set only when a "@" line follows
            // its section (or when the leader count is reached), so the last required section must
            // be followed by another header line.
            while (!techRead || !leaderRead || !unitsRead || !improRead
                    || !wonderRead) {
                // DataInput.readLine turns each byte into one char separately, so multi-byte
                // encodings are not decoded.
                temp = input.readLine();
                // readLine gives null at the end of the input
                if (temp == null)
                    throw new EOFException();
                switch (state) {
                case LOOKING_FOR_SECTION:
                    state = checkState(temp);
                    break;

                case TECHS:
                    // The header that ends a section is passed straight to checkState, so one
                    // section can follow another with no gap.
                    if (temp.trim().startsWith(
                            STR_NEW_SECTION)) { // New section started
                        state = checkState(temp);
                        techRead = true;
                    } else if (!temp.trim().startsWith(STR_COMMENTARY)
                            && (temp.trim().length() != 0)
                            && !temp.trim().startsWith(STR_COMMENTARY2)) {
                        String[] result = getFields(temp);
                        // A technology whose two prerequisite columns are both "no" is left out,
                        // but the counter still advances. If such a line is at position 87, the
                        // next kept technology still gets 88, so positions keep matching the
                        // table.
                        if (!(result[TECH_PRE1].trim().equals(STR_NO) && result[TECH_PRE2]
                                .trim().equals(STR_NO)))
                            techs.add(new Technology(temp.substring(0,
                                    temp.indexOf(CHAR_COMMA)).trim(),
                                    counterTech++));
                        else
                            counterTech++;
                    }
                    break;

                case LEADERS:
                    if (temp.trim().startsWith(
                            STR_NEW_SECTION)) { // New section started
                        state = checkState(temp);
                        leaderRead = true;
                    } else if (!temp.trim().startsWith(STR_COMMENTARY)
                            && (temp.trim().length() != 0)
                            && !temp.trim().startsWith(STR_COMMENTARY2)) {
                        // counterLoop counts comma-separated columns and counterField counts the
                        // names stored. Columns 0, 1, 5 and 6 are kept, so a line needs at least
                        // seven commas or substring throws. Example: for "A, B, 0, 0, 0, C, D,
                        // ..." the row becomes {"A", "B", "C", "D"}.
                        int counterLoop = 0;
                        int counterField = 0;
                        int indexStart = 0;
                        int indexFinish;
                        while (counterField < SIZE_LEADERS) { // Size of the leader
                            // array of strings
                            indexFinish = temp.indexOf(CHAR_COMMA, indexStart);
                            // Columns 0, 1, 5 and 6 of the line hold the names
                            if (counterLoop == 0
                                    || counterLoop == 1
                                    || counterLoop == 5
                                    || counterLoop == 6) {
                                leaders[counterCiv][counterField++] = temp
                                        .substring(indexStart, indexFinish)
                                        .trim();
                            }
                            indexStart = indexFinish + 1;
                            counterLoop++;
                        }
                        counterCiv++;
                        // After Util.RULES_CIVS lines the section counts as done; later lines are
                        // ignored until the next known header, so extra leader lines never
                        // overflow the array.
                        if (counterCiv == Util.RULES_CIVS) {
                            leaderRead = true;
                            state = LOOKING_FOR_SECTION;
                        }
                    }
                    break;

                case UNITS:
                    if (temp.trim().startsWith(STR_NEW_SECTION)) { // New
                        // section
                        // started
                        state = checkState(temp);
                        unitsRead = true;
                    } else if (!temp.trim().startsWith(STR_COMMENTARY)
                            && (temp.trim().length() != 0)
                            && !temp.trim().startsWith(STR_COMMENTARY2)) {
                        units.add(temp.substring(0, temp.indexOf(CHAR_COMMA))
                                .trim());
                        // After three passes, index points at the third comma, so the movement is
                        // column 3 of the line.
                        int index = -1;
                        int i = 0;
                        while (i < 3) {
                            index = temp.indexOf(CHAR_COMMA, index + 1);
                            i++;
                        }
                        double movement = Double.parseDouble(temp
                                .substring(index + 1,
                                        temp.indexOf(CHAR_COMMA, index + 1))
                                .trim());
                        // The whole and fractional parts are both scaled by movMult and the sum is
                        // truncated. With movMult 3, "1." gives 3 and "1.5" gives 3 + 1.5 = 4.5,
                        // which becomes 4.
                        int movInt = (int) movement;
                        unitsMov.add(new Integer(
                                ((int) (movMult * movInt + (movement - movInt)
                                        * movMult))));
                    }
                    break;

                case PARAM:
                    if (temp.trim().startsWith(
                            STR_NEW_SECTION)) { // New section started
                        state = checkState(temp);
                        paramRead = true;
                    } else if (!temp.trim().startsWith(STR_COMMENTARY)
                            && (temp.trim().length() != 0)
                            && !temp.trim().startsWith(STR_COMMENTARY2)) {
                        String temp2;
                        // The line must contain STR_COMMENTARY or substring throws; only the text
                        // before it is parsed as the multiplier.
                        temp2 = temp.substring(0, temp.indexOf(STR_COMMENTARY))
                                .trim();
                        movMult = Integer.parseInt(temp2);
                        // Going back to LOOKING_FOR_SECTION right away means only the first data
                        // line of @COSMIC is read.
                        state = LOOKING_FOR_SECTION;
                    }
                    break;
                case IMPROVE:
                    if (temp.trim().startsWith(STR_NEW_SECTION)) { // New
                        // section
                        // started
                        state = checkState(temp);
                        improRead = true;
                    } else if (!temp.trim().startsWith(STR_COMMENTARY)
                            && (temp.trim().length() != 0)
                            && !temp.trim().startsWith(STR_COMMENTARY2)) {
                        String temp2;
                        if (temp.trim().indexOf(STR_COMMENTARY) != -1)
                            temp2 = temp.substring(0,
                                    temp.indexOf(STR_COMMENTARY)).trim();
                        else
                            temp2 = temp.trim();
                        // Column 0 is the name and column 1 the cost, so a line needs at least two
                        // commas.
                        int firstComma = temp2.indexOf(STR_COMMA, 0);
                        int secondComma = temp2.indexOf(STR_COMMA,
                                firstComma + 1);
                        String temp3 = temp2.substring(0, firstComma).trim();
                        String temp4 = temp2.substring(firstComma + 1,
                                secondComma).trim();
                        // The "0" is appended as text before parsing, so "3" becomes 30 and "0"
                        // becomes 0.
                        temp4 += "0";
                        nameImpro.add(temp3);
                        shieldImpro.add(new Integer(temp4));
                    }
                    break;
                case WONDER:
                    if (temp.trim().startsWith(
                            STR_NEW_SECTION)) { // New section started
                        state = checkState(temp);
                        wonderRead = true;
                    } else if (!temp.trim().startsWith(STR_COMMENTARY)
                            && (temp.trim().length() != 0)
                            && !temp.trim().startsWith(STR_COMMENTARY2)) {
                        String temp2;
                        if (temp.trim().indexOf(STR_COMMENTARY) != -1)
                            temp2 = temp.substring(0,
                                    temp.indexOf(STR_COMMENTARY)).trim();
                        else
                            temp2 = temp.trim();
                        // The first column is the ender abbreviation; a line without a comma makes
                        // substring throw.
                        int firstComma = temp2.indexOf(STR_COMMA, 0);
                        String temp4 = temp2.substring(0, firstComma).trim();
                        if (techAbrevMap.get(temp4) != null)
                            endWonderArrayList
                                    .add(techAbrevMap.get(temp4));
                        else
                            endWonderArrayList.add(new Integer(-1));
                    }
                    break;
                }

            }

        } catch (EOFException e) {
            throw new NotRulesFormatException();
        } catch (IOException e) {
            throw e;
        }

        // The lists keep the order in which lines were read, and so do the arrays copied from
        // them.
        technologies = new Technology[techs.size()];
        for (int i = 0; i < technologies.length; i++)
            technologies[i] = (Technology) (techs.get(i));

        unitsName = new String[units.size()];
        for (int i = 0; i < unitsName.length; i++)
            unitsName[i] = (String) (units.get(i));

        unitsMovement = new int[unitsMov.size()];
        for (int i = 0; i < unitsMovement.length; i++)
            unitsMovement[i] = ((Integer) (unitsMov.get(i))).intValue();

        improveName = new String[nameImpro.size()];
        // Both arrays are sized from nameImpro because every improvement line adds one entry to
        // each list.
        improveShield = new int[nameImpro.size()];
        for (int i = 0; i < improveName.length; i++) {
            improveName[i] = (String) (nameImpro.get(i));
            improveShield[i] = ((Integer) (shieldImpro.get(i))).intValue();
        }

        endWonder = new int[endWonderArrayList.size()];
        for (int i = 0; i < endWonderArrayList.size(); i++)
            endWonder[i] = ((Integer) endWonderArrayList.get(i)).intValue();
    }

    public Technology getGreatLibraryObsolescene() {
        // An ender that was not a known abbreviation is stored as -1, and then there is no
        // technology to return. Otherwise it is a line position of @CIVILIZE, which the kept
        // technologies hold as their original position.
        if (endWonder[POS_GREAT_LIBRARY] == -1)
            return null;
        // Linear search by position; it also gives null when the ender is one of the technologies
        // left out for having "no" in both prerequisite columns.
        for (int i = 0; i < technologies.length; i++)
            if (technologies[i].getOriginalPos() == endWonder[POS_GREAT_LIBRARY])
                return technologies[i];
        return null;
    }

    /**
     * Indices outside 0 to Util.RULES_CIVS - 1 throw AssertionError whether or not assertions are
     * enabled. The row returned is the stored array itself, so changing it changes this object.
     */
    public String[] getLeaderString(int index) {
        if (index < 0 || index >= Util.RULES_CIVS)
            throw new AssertionError();
        return leaders[index];
    }

    /**
     * The remaining leader getters apply the same range check and read one column of the row.
     */
    public String getLeaderMaleName(int index) {
        if (index < 0 || index >= Util.RULES_CIVS)
            throw new AssertionError();
        return leaders[index][FIELD_MALE_NAME];
    }

    public String getLeaderFemaleName(int index) {
        if (index < 0 || index >= Util.RULES_CIVS)
            throw new AssertionError();
        return leaders[index][FIELD_FEMALE_NAME];
    }

    public String getNameTribe(int index) {
        if (index < 0 || index >= Util.RULES_CIVS)
            throw new AssertionError();
        return leaders[index][FIELD_TRIBE_NAME];
    }

    public String getNameTribeAdjective(int index) {
        if (index < 0 || index >= Util.RULES_CIVS)
            throw new AssertionError();
        return leaders[index][FIELD_TRIBE_NAME_ADJECTIVE];
    }

    /**
     * Returns the stored array, not a copy, so callers share it with this object.
     */
    public Technology[] getTechnologies() {
        return technologies;
    }

    public String getName(Unit u) {
        return unitsName[u.getType()];
    }

    public String[] getUnitsName() {
        return unitsName;
    }

    public int[] getUnitsMovement() {
        return unitsMovement;
    }

    /**
     * Gives the scaled movement for the unit's type, indexed the same way as getName.
     */
    public int getUnitsMovement(Unit u) {
        return unitsMovement[u.getType()];
    }

    public String[] getImprovementsName() {
        return improveName;
    }

    public int[] getImprovementsShield() {
        return improveShield;
    }

    /**
     * Reads the improvement at POS_BARRACKS, which must exist after parsing.
     */
    public int getBarrackShield() {
        return improveShield[POS_BARRACKS];
    }

    public String getBarrackName() {
        return improveName[POS_BARRACKS];
    }

    /**
     * Console check of the parser: it reads a file path from standard input, parses that file and
     * prints each table in turn.
     */
    public static void main(String[] args) {
        System.out.println("Test function for Rules Class - Civ2DIP 2.0");
        System.out.println("Made by Sample Developer - 2002");
        System.out.println("Please enter the path to RULES.TXT");
        BufferedReader input = new BufferedReader(new InputStreamReader(
                System.in));
        try {
            String[] temp;
            String name = input.readLine();
            File file = new File(name);
            Rules rules = new Rules();
            rules.readExternal(new DataInputStream(new FileInputStream(file)));
            Technology[] techs;
            System.out.println("The leaders names:");
            for (int i = 0; i < Util.RULES_CIVS; i++) {
                temp = rules.getLeaderString(i);
                for (int j = 0; j < temp.length; j++) {
                    System.out.println(temp[j]);
                }
            }

            System.out.println("The techs:");
            techs = rules.getTechnologies();
            for (int i = 0; i < techs.length; i++) {
                System.out.println(techs[i].getName());
            }

            System.out.println("The units:");
            String[] unitsName = rules.getUnitsName();
            int[] unitsMovement = rules.getUnitsMovement();
            for (int i = 0; i < unitsName.length; i++) {
                System.out.println(unitsName[i] + "," + unitsMovement[i]);
            }

            System.out.println("The improvementes:");
            String[] improName = rules.getImprovementsName();
            int[] improShield = rules.getImprovementsShield();
            for (int i = 0; i < improName.length; i++) {
                System.out.println(improName[i] + "," + improShield[i]);
            }

            System.out.println("Barracks' shield: "
                    + rules.getBarrackShield());

            // A null result means the ender was unknown, left out, or not among the kept
            // technologies.
            Technology obs = rules.getGreatLibraryObsolescene();
            if (obs != null) {
                System.out.println("Great Library expires with: "
                        + obs.toString());
            } else {
                System.out.println("Great Library doesn't expire!");
            }

        } catch (FileNotFoundException e) {
            System.out.println("File not found!");
        } catch (Exception e) {
            System.out.println("Error!");
            System.out.println(e);
        }
    }

    // Utility Constantes:
    public static boolean isGovernment(Technology t) {
        // A match by original position only works if the @CIVILIZE lines follow the same order as
        // the abbreviation table.
        return (t.getOriginalPos() == Rules.POS_MONARCHY
                || t.getOriginalPos() == Rules.POS_REPUBLIC
                || t.getOriginalPos() == Rules.POS_DEMOCRACY
                || t.getOriginalPos() == Rules.POS_COMUNISM || t
                .getOriginalPos() == Rules.POS_FUNDAMENTALISM);
    }

    /**
     * True for the technologies at the "Gun" and "Mob" table positions; it depends on the same
     * line order as isGovernment.
     */
    public static boolean isToSoldBarracks(Technology t) {
        return (t.getOriginalPos() == Rules.POS_GUNDPOWER || t
                .getOriginalPos() == Rules.POS_MOBILE_WARFARE);
    }
}
