/*
 * Builds its widgets once in the constructor; each show(offer, data, lang) then resets every
 * control from the game data. Each side gets a map combo, seven foreign map check boxes, of which
 * only civs in play other than the two parties are shown, and a city combo that feeds a list
 * through Add and Remove. The chosen cities live in two ArrayLists that are copied into the JLists
 * after every change. Only Ok writes anything into the Offer, turning the combo positions into
 * four booleans each way, the check boxes into civ-indexed arrays and the lists into City arrays.
 * Civ2Data.setOffer later reads these through giveMap and giveCities.
 */
package welteno.games.civ2;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Modal dialog in which the demmander adds maps and cities to the offer: the map each way, the
 * maps about other civs each way and cities each way. Results are written into the Offer passed
 * to show.
 */
public class MapCityDialog extends JDialog {
	/**
	 * Narrow side margins, so that the longer translations of the button texts fit.
	 */
	private static final Insets BUTTON_MARGIN = new Insets(2, 4, 2, 4);

	/**
	 * Combo box positions of the map choices, in the order inizialite adds them.
	 */
	private static final int MAP_NONE = 0;
	private static final int MAP_TERRAIN = 1;
	private static final int MAP_CITIES = 2;
	private static final int MAP_UNITS = 3;
	/**
	 * In Civ2Data.giveMap, MAP_TERRAIN, MAP_CITIES and MAP_UNITS each reveal terrain, and the last
	 * two add cities or units. MAP_ALL reveals features, cities and units.
	 */
	private static final int MAP_ALL = 4;

	/**
	 * Written only by buttonOkActionPerformed; Cancel and window close leave it untouched.
	 */
	private Offer offer;
	private boolean buttonOkPush = false;
	/**
	 * The cities chosen so far on each side, all taken from the city combos; the JLists show
	 * copies of them.
	 */
	private ArrayList cityArrayDemmander = new ArrayList();
	private ArrayList cityArrayTributer = new ArrayList();
	private int language = 0;

	/**
	 * Builds the fixed widgets only; texts, visibility and contents come from inizialite on each
	 * show.
	 */
	public MapCityDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	/**
	 * Fills the dialog from the data and, when modal, blocks until Ok, Cancel or window close.
	 * Only Ok changes the offer and returns true.
	 */
	public boolean show(Offer o, Civ2Data data, int lang) {
		this.offer = o;
		language = lang;

		// Runs before super.show, because a modal show blocks until the dialog closes, and it
		// clears whatever an earlier showing left.
		inizialite(data);

		super.show();
		return buttonOkPush;
	}

	/**
	 * language indexes every StrConstants array used here, so it must be a valid index for all of
	 * them.
	 */
	private void inizialite(Civ2Data data) {
		int civDemmander = offer.getCivDemmander();
		int civTributer = offer.getCivTributer();

		setTitle(StrConstants.STR_MAKE_BARTER[language]);
		buttonOk.setText(StrConstants.STR_BUTTON_OK[language]);
		buttonCancel.setText(StrConstants.STR_BUTTON_CANCEL[language]);
		// Both sides share the same Add and Remove texts.
		buttonAddDemmander.setText(StrConstants.STR_BUTTON_ADD[language]);
		buttonAddTributer.setText(StrConstants.STR_BUTTON_ADD[language]);
		buttonRemoveDemmander.setText(StrConstants.STR_BUTTON_REMOVE[language]);
		buttonRemoveTributer.setText(StrConstants.STR_BUTTON_REMOVE[language]);

		jLabel1.setText(StrConstants.STR_TECH_OFFER[language]);
		jLabel2.setText(StrConstants.STR_TECH_DEMMAND[language]);
		jLabel3.setText(StrConstants.STR_MAP_OFFERED[language]);
		jLabel4.setText(StrConstants.STR_MAP_DEMMANDED[language]);
		// From the demmander's side its own maps are "yours" and the tributer's are "his/hers".
		jLabel5.setText(StrConstants.STR_YOUR_FOREIGN_MAP[language]);
		jLabel6.setText(StrConstants.STR_HIS_FOREIGN_MAP[language]);
		jLabel7.setText(StrConstants.STR_CITY_OF[language]);
		jLabel8.setText(StrConstants.STR_CITY_OF[language]);

		// The positions must match MAP_NONE..MAP_ALL.
		mapComboBoxDemmander.removeAllItems();
		mapComboBoxTributer.removeAllItems();
		// Each StrConstants array is indexed by language, so language must be valid for all five.
		String[][] maps = {StrConstants.STR_NONE, StrConstants.STR_TERRAIN, StrConstants.STR_CITIES,
				StrConstants.STR_UNITS, StrConstants.STR_ALL};
		for (int i = 0; i < maps.length; i++) {
			mapComboBoxDemmander.addItem(maps[i][language]);
			mapComboBoxTributer.addItem(maps[i][language]);
		}
		// Every showing starts with no map offered or demanded.
		mapComboBoxDemmander.setSelectedIndex(MAP_NONE);
		mapComboBoxTributer.setSelectedIndex(MAP_NONE);

		// Check box i stands for civ i. Only civs in play other than the two parties are shown,
		// two to a row, in civ order.
		String[] names = data.getNameLeader();
		int count = 0;
		// 7 matches the length of getNameLeader and of the check box arrays, so index i is civ i
		// throughout.
		for (int i = 0; i < 7; i++) {
			boolean shown = (names[i].length() > 0) && (i != civDemmander) && (i != civTributer);
			foreignCheckBoxDemmander[i].setSelected(false);
			foreignCheckBoxTributer[i].setSelected(false);
			foreignCheckBoxDemmander[i].setVisible(shown);
			foreignCheckBoxTributer[i].setVisible(shown);
			if (shown) {
				String tribe = data.getTribe(i).getNameTribe();
				foreignCheckBoxDemmander[i].setText(tribe);
				foreignCheckBoxTributer[i].setText(tribe);
				// Two columns 150 pixels apart and rows 22 pixels apart. For example, the third
				// shown civ (count 2) goes to x 10, y 132 and the fourth to x 160, y 132. The
				// tributer column uses the same grid shifted 320 pixels right.
				foreignCheckBoxDemmander[i].setBounds(10 + (count % 2) * 150, 110 + (count / 2) * 22, 150, 22);
				foreignCheckBoxTributer[i].setBounds(330 + (count % 2) * 150, 110 + (count / 2) * 22, 150, 22);
				count++;
			}
		}

		// Capitals are never listed, since City.setOwner refuses them.
		cityComboBoxDemmander.removeAllItems();
		cityComboBoxTributer.removeAllItems();
		City[] cities = data.getCities();
		for (int i = 0; i < cities.length; i++) {
			// Cities not on the map are skipped.
			if (!cities[i].exists(data.getMap()) || cities[i].isCapital())
				continue;
			if (cities[i].getOwner() == civDemmander) {
				cityComboBoxDemmander.addItem(cities[i]);
			} else if ((cities[i].getOwner() == civTributer) && cities[i].knowsAbout(civDemmander)) {
				cityComboBoxTributer.addItem(cities[i]);
			}
		}

		// Drops the selections of an earlier showing, so the lists start empty.
		cityArrayDemmander.clear();
		cityArrayTributer.clear();
		cityFieldDemmander.setListData(cityArrayDemmander.toArray());
		cityFieldTributer.setListData(cityArrayTributer.toArray());
	}

	private void initComponents() {
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		jLabel6 = new JLabel();
		jLabel7 = new JLabel();
		jLabel8 = new JLabel();
		// Sits at x 319, between the demmander half (up to 315) and the tributer half (from 330).
		jSeparator1 = new JSeparator(SwingConstants.VERTICAL);
		mapComboBoxDemmander = new JComboBox();
		mapComboBoxTributer = new JComboBox();
		// Indexed by civ 0..6; all fourteen check boxes are created here and then shown or hidden
		// by inizialite.
		foreignCheckBoxDemmander = new JCheckBox[7];
		foreignCheckBoxTributer = new JCheckBox[7];
		cityComboBoxDemmander = new JComboBox();
		cityComboBoxTributer = new JComboBox();
		buttonAddDemmander = new JButton();
		buttonAddTributer = new JButton();
		jScrollPane1 = new JScrollPane();
		cityFieldDemmander = new JList();
		jScrollPane2 = new JScrollPane();
		cityFieldTributer = new JList();
		buttonRemoveDemmander = new JButton();
		buttonRemoveTributer = new JButton();
		buttonCancel = new JButton();
		buttonOk = new JButton();

		// Null layout: every component is placed by the absolute bounds below. The left half is
		// what the demmander offers, the right half what it demands.
		getContentPane().setLayout(null);

		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		}
		);

		jLabel1.setText("jLabel1");
		getContentPane().add(jLabel1);
		jLabel1.setBounds(10, 10, 305, 16);

		jLabel2.setText("jLabel2");
		getContentPane().add(jLabel2);
		jLabel2.setBounds(330, 10, 310, 16);

		getContentPane().add(jSeparator1);
		jSeparator1.setBounds(319, 10, 2, 330);

		jLabel3.setText("jLabel3");
		getContentPane().add(jLabel3);
		jLabel3.setBounds(10, 35, 305, 16);

		getContentPane().add(mapComboBoxDemmander);
		mapComboBoxDemmander.setBounds(10, 55, 210, 25);

		jLabel4.setText("jLabel4");
		getContentPane().add(jLabel4);
		jLabel4.setBounds(330, 35, 310, 16);

		getContentPane().add(mapComboBoxTributer);
		mapComboBoxTributer.setBounds(330, 55, 210, 25);

		jLabel5.setText("jLabel5");
		getContentPane().add(jLabel5);
		jLabel5.setBounds(10, 90, 305, 16);

		jLabel6.setText("jLabel6");
		getContentPane().add(jLabel6);
		jLabel6.setBounds(330, 90, 310, 16);

		// Placed and named by inizialite once the civs in play are known.
		for (int i = 0; i < 7; i++) {
			foreignCheckBoxDemmander[i] = new JCheckBox();
			// Hidden until inizialite finds the civ in play and gives it a place and a name.
			foreignCheckBoxDemmander[i].setVisible(false);
			getContentPane().add(foreignCheckBoxDemmander[i]);
			foreignCheckBoxTributer[i] = new JCheckBox();
			foreignCheckBoxTributer[i].setVisible(false);
			getContentPane().add(foreignCheckBoxTributer[i]);
		}

		jLabel7.setText("jLabel7");
		getContentPane().add(jLabel7);
		jLabel7.setBounds(10, 180, 305, 16);

		getContentPane().add(cityComboBoxDemmander);
		cityComboBoxDemmander.setBounds(10, 200, 195, 25);

		buttonAddDemmander.setText("Add");
		buttonAddDemmander.setMargin(BUTTON_MARGIN);
		buttonAddDemmander.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonAddDemmanderActionPerformed(evt);
			}
		}
		);

		getContentPane().add(buttonAddDemmander);
		buttonAddDemmander.setBounds(210, 200, 100, 26);

		jLabel8.setText("jLabel8");
		getContentPane().add(jLabel8);
		jLabel8.setBounds(330, 180, 310, 16);

		getContentPane().add(cityComboBoxTributer);
		cityComboBoxTributer.setBounds(330, 200, 195, 25);

		buttonAddTributer.setText("Add");
		buttonAddTributer.setMargin(BUTTON_MARGIN);
		buttonAddTributer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonAddTributerActionPerformed(evt);
			}
		}
		);

		getContentPane().add(buttonAddTributer);
		buttonAddTributer.setBounds(530, 200, 100, 26);

		jScrollPane1.setViewportView(cityFieldDemmander);

		getContentPane().add(jScrollPane1);
		jScrollPane1.setBounds(10, 235, 195, 105);

		jScrollPane2.setViewportView(cityFieldTributer);

		getContentPane().add(jScrollPane2);
		jScrollPane2.setBounds(330, 235, 195, 105);

		buttonRemoveDemmander.setText("Remove");
		buttonRemoveDemmander.setMargin(BUTTON_MARGIN);
		buttonRemoveDemmander.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonRemoveDemmanderActionPerformed(evt);
			}
		}
		);

		getContentPane().add(buttonRemoveDemmander);
		buttonRemoveDemmander.setBounds(210, 275, 100, 26);

		buttonRemoveTributer.setText("Remove");
		buttonRemoveTributer.setMargin(BUTTON_MARGIN);
		buttonRemoveTributer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonRemoveTributerActionPerformed(evt);
			}
		}
		);

		getContentPane().add(buttonRemoveTributer);
		buttonRemoveTributer.setBounds(530, 275, 100, 26);

		buttonCancel.setText("Cancel");
		buttonCancel.setMargin(BUTTON_MARGIN);
		buttonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonCancelActionPerformed(evt);
			}
		}
		);

		getContentPane().add(buttonCancel);
		buttonCancel.setBounds(10, 360, 120, 26);

		buttonOk.setText("Ok");
		buttonOk.setMargin(BUTTON_MARGIN);
		buttonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonOkActionPerformed(evt);
			}
		}
		);

		getContentPane().add(buttonOk);
		buttonOk.setBounds(530, 360, 100, 26);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the fixed 658x430 window, the size of DiplomaticDialog.
		setBounds((screenSize.width-658)/2, (screenSize.height-430)/2, 658, 430);
	}

	private void buttonAddDemmanderActionPerformed(ActionEvent evt) {
		// indexOf compares with equals, so the same city is never listed twice.
		Object city = cityComboBoxDemmander.getSelectedItem();
		// getSelectedItem is null when the combo is empty.
		if ((city != null) && (cityArrayDemmander.indexOf(city) == -1)) {
			cityArrayDemmander.add(city);
			cityFieldDemmander.setListData(cityArrayDemmander.toArray());
		}
	}

	private void buttonAddTributerActionPerformed(ActionEvent evt) {
		Object city = cityComboBoxTributer.getSelectedItem();
		if ((city != null) && (cityArrayTributer.indexOf(city) == -1)) {
			cityArrayTributer.add(city);
			cityFieldTributer.setListData(cityArrayTributer.toArray());
		}
	}

	private void buttonRemoveDemmanderActionPerformed(ActionEvent evt) {
		// getSelectedIndex returns -1 with no selection; the range check turns that into a no-op.
		int temp = cityFieldDemmander.getSelectedIndex();
		// getSelectedIndex returns -1 when nothing is selected; the range check also keeps the
		// index within the list.
		if (temp > -1 && temp < cityArrayDemmander.size()) {
			cityArrayDemmander.remove(temp);
			cityFieldDemmander.setListData(cityArrayDemmander.toArray());
		}
	}

	private void buttonRemoveTributerActionPerformed(ActionEvent evt) {
		int temp = cityFieldTributer.getSelectedIndex();
		if (temp > -1 && temp < cityArrayTributer.size()) {
			cityArrayTributer.remove(temp);
			cityFieldTributer.setListData(cityArrayTributer.toArray());
		}
	}

	private void buttonCancelActionPerformed(ActionEvent evt) {
		buttonOkPush = false;
		setVisible(false);
		dispose();
	}

	/**
	 * Writes every map flag (exactly one choice each way is true, none for MAP_NONE), both
	 * foreign map arrays and both city lists (null when empty) into the offer.
	 */
	private void buttonOkActionPerformed(ActionEvent evt) {
		// If nothing is selected, -1 matches no constant, so all four flags are false, as for
		// MAP_NONE.
		int mapDemmander = mapComboBoxDemmander.getSelectedIndex();
		offer.setTerrainMapDemmanderTributer(mapDemmander == MAP_TERRAIN);
		offer.setCitiesMapDemmanderTributer(mapDemmander == MAP_CITIES);
		offer.setUnitsMapDemmanderTributer(mapDemmander == MAP_UNITS);
		offer.setAllMapDemmanderTributer(mapDemmander == MAP_ALL);

		int mapTributer = mapComboBoxTributer.getSelectedIndex();
		offer.setTerrainMapTributerDemmander(mapTributer == MAP_TERRAIN);
		offer.setCitiesMapTributerDemmander(mapTributer == MAP_CITIES);
		offer.setUnitsMapTributerDemmander(mapTributer == MAP_UNITS);
		offer.setAllMapTributerDemmander(mapTributer == MAP_ALL);

		// Hidden check boxes are never selected, so only civs that were shown can be set.
		boolean[] foreignsDemmander = new boolean[7];
		boolean[] foreignsTributer = new boolean[7];
		for (int i = 0; i < 7; i++) {
			foreignsDemmander[i] = foreignCheckBoxDemmander[i].isVisible() && foreignCheckBoxDemmander[i].isSelected();
			foreignsTributer[i] = foreignCheckBoxTributer[i].isVisible() && foreignCheckBoxTributer[i].isSelected();
		}
		// giveMap reads index i as civ i when it calls revealForeignMap.
		offer.setForeignsMapDemmanderTributer(foreignsDemmander);
		offer.setForeignsMapTributerDemmander(foreignsTributer);

		// toCities gives null for an empty list; giveCities accepts null.
		offer.setCitiesDemmanderTributer(toCities(cityArrayDemmander));
		offer.setCitiesTributerDemmander(toCities(cityArrayTributer));

		buttonOkPush = true;
		setVisible(false);
		dispose();
	}

	/**
	 * The cast holds because the lists are filled only with City objects from the city combos.
	 */
	private static City[] toCities(ArrayList list) {
		if (list.size() == 0)
			return null;
		City[] temp = new City[list.size()];
		for (int i = 0; i < list.size(); i++) {
			temp[i] = (City) list.get(i);
		}
		return temp;
	}

	/**
	 * Closing the window leaves buttonOkPush as it is, so a fresh dialog reports false.
	 */
	final void closeDialog(WindowEvent evt) {
		// Hiding and disposing lets a blocked modal show return without touching the offer.
		setVisible(false);
		dispose();
	}

	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JSeparator jSeparator1;
	private JComboBox mapComboBoxDemmander;
	private JComboBox mapComboBoxTributer;
	/**
	 * Seven each; entry i stands for civ i in the arrays passed to the offer.
	 */
	private JCheckBox[] foreignCheckBoxDemmander;
	private JCheckBox[] foreignCheckBoxTributer;
	private JComboBox cityComboBoxDemmander;
	private JComboBox cityComboBoxTributer;
	private JButton buttonAddDemmander;
	private JButton buttonAddTributer;
	private JScrollPane jScrollPane1;
	private JList cityFieldDemmander;
	private JScrollPane jScrollPane2;
	private JList cityFieldTributer;
	private JButton buttonRemoveDemmander;
	private JButton buttonRemoveTributer;
	private JButton buttonCancel;
	private JButton buttonOk;

}
