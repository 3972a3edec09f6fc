/*
 * Lets the demanding civilization pick which of its own units go into a barter offer. show stores
 * the offer and language, then inizialite fills the combo box with the eligible units and empties
 * the chosen list before the modal show blocks. Two pairs of parallel lists carry the state:
 * unitArrayAvailable matches the combo box items index for index, and unitArrayDemmander matches
 * nameArrayDemmander, which feeds the JList. Add and Remove keep each pair in step, and Ok copies
 * the chosen units and their current coordinates into the offer before closing.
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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Modal dialog in which the demmander adds some of its units to the offer. Results are written
 * into the Offer passed to show.
 */
public class UnitDialog extends JDialog {
	/**
	 * Narrow side margins, so that the longer translations of the button texts fit.
	 */
	private static final Insets BUTTON_MARGIN = new Insets(2, 4, 2, 4);

	/**
	 * Set by show and written only by the Ok handler.
	 */
	private Offer offer;
	/**
	 * What show returns: Ok sets it true and Cancel sets it false.
	 */
	private boolean buttonOkPush = false;
	/**
	 * The demmander's units in the order of the combo box items.
	 */
	private ArrayList unitArrayAvailable = new ArrayList();
	/**
	 * The chosen units, in the order of the list.
	 */
	private ArrayList unitArrayDemmander = new ArrayList();
	/**
	 * Display items of the chosen units, index for index with unitArrayDemmander; the JList is
	 * rebuilt from it after every change.
	 */
	private ArrayList nameArrayDemmander = new ArrayList();
	/**
	 * Index into every StrConstants array used here; show sets it before inizialite reads it.
	 */
	private int language = 0;

	/**
	 * Only builds and places the components; nothing is filled in until show.
	 */
	public UnitDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	/**
	 * Fills the dialog from the data and, when modal, blocks until Ok, Cancel or window close.
	 * Only Ok changes the offer and returns true.
	 */
	public boolean show(Offer o, Civ2Data data, int lang) {
		// The offer and language must be stored before inizialite, which reads the demmander from
		// the offer and indexes the texts with the language.
		this.offer = o;
		language = lang;

		inizialite(data);

		// With a modal dialog this returns only after an Ok, Cancel or close handler disposes the
		// window, so buttonOkPush already holds the answer.
		super.show();
		return buttonOkPush;
	}

	/**
	 * language indexes every StrConstants array used here, so it must be a valid index for all of
	 * them.
	 */
	private void inizialite(Civ2Data data) {
		// Compared with each unit's owner to keep only this civilization's units.
		int civDemmander = offer.getCivDemmander();

		setTitle(StrConstants.STR_MAKE_BARTER[language]);
		buttonOk.setText(StrConstants.STR_BUTTON_OK[language]);
		buttonCancel.setText(StrConstants.STR_BUTTON_CANCEL[language]);
		buttonAddDemmander.setText(StrConstants.STR_BUTTON_ADD[language]);
		buttonRemoveDemmander.setText(StrConstants.STR_BUTTON_REMOVE[language]);
		jLabel1.setText(StrConstants.STR_UNITS_2[language]);
		jLabel2.setText(StrConstants.STR_TECH_OFFERED[language]);

		// Units off the map (killed) and units already promised in an earlier offer are left out.
		unitComboBoxDemmander.removeAllItems();
		// Cleared together with the combo box so that combo index i keeps naming
		// unitArrayAvailable.get(i).
		unitArrayAvailable.clear();
		Unit[] units = data.getUnits();
		for (int i = 0; i < units.length; i++) {
			Unit u = units[i];
			if ((u.getOwner() == civDemmander) && u.exists(data.getMap()) && !u.isInmobilized()) {
				// The item reads as the rules name, the STR_AT text and the coordinate, with the
				// nearest city the civilization knows added when there is one.
				String text = data.getRules().getName(u) + StrConstants.STR_AT[language] + u.getCoordinate().toString();
				City near = data.getClosestKnowBy(civDemmander, u.getCoordinate());
				if (near != null)
					text += " " + StrConstants.STR_NEAR_OF[language] + near.getName();
				// Added in the same step as the combo item, which keeps the two in one order.
				unitArrayAvailable.add(u);
				// A new item per unit: two units of a kind on one square read the same, and the
				// combo box tells items apart by equals.
				unitComboBoxDemmander.addItem(new UnitItem(text));
			}
		}

		// Emptying the chosen lists and the JList means picks from an earlier show never carry
		// over.
		unitArrayDemmander.clear();
		nameArrayDemmander.clear();
		unitFieldDemmander.setListData(nameArrayDemmander.toArray());
	}

	/**
	 * Creates the components, wires each button to its handler and fixes every size and position.
	 */
	private void initComponents() {
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		unitComboBoxDemmander = new JComboBox();
		buttonAddDemmander = new JButton();
		jScrollPane1 = new JScrollPane();
		unitFieldDemmander = new JList();
		buttonRemoveDemmander = new JButton();
		buttonCancel = new JButton();
		buttonOk = new JButton();

		// Null layout: every component is placed by the absolute bounds below.
		getContentPane().setLayout(null);

		setResizable(false);
		// The window's close box goes to closeDialog, which hides and disposes without touching
		// buttonOkPush.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		}
		);

		jLabel1.setText("jLabel1");
		getContentPane().add(jLabel1);
		jLabel1.setBounds(10, 20, 300, 16);

		getContentPane().add(unitComboBoxDemmander);
		unitComboBoxDemmander.setBounds(10, 40, 510, 25);

		buttonAddDemmander.setText("Add");
		buttonAddDemmander.setMargin(BUTTON_MARGIN);
		buttonAddDemmander.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonAddDemmanderActionPerformed(evt);
			}
		}
		);

		getContentPane().add(buttonAddDemmander);
		buttonAddDemmander.setBounds(530, 40, 100, 26);

		jLabel2.setText("jLabel2");
		getContentPane().add(jLabel2);
		jLabel2.setBounds(10, 85, 300, 16);

		jScrollPane1.setViewportView(unitFieldDemmander);

		getContentPane().add(jScrollPane1);
		jScrollPane1.setBounds(10, 105, 510, 225);

		buttonRemoveDemmander.setText("Remove");
		buttonRemoveDemmander.setMargin(BUTTON_MARGIN);
		buttonRemoveDemmander.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonRemoveDemmanderActionPerformed(evt);
			}
		}
		);

		getContentPane().add(buttonRemoveDemmander);
		buttonRemoveDemmander.setBounds(530, 200, 100, 26);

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

		// Screen size is read once here, so the centring below holds for the screen at
		// construction time.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the fixed 658x430 window, the size of DiplomaticDialog.
		setBounds((screenSize.width-658)/2, (screenSize.height-430)/2, 658, 430);
	}

	private void buttonAddDemmanderActionPerformed(ActionEvent evt) {
		// The index is -1 with no selection; the upper bound keeps a stale index from reading past
		// unitArrayAvailable.
		int temp = unitComboBoxDemmander.getSelectedIndex();
		if (temp > -1 && temp < unitArrayAvailable.size()) {
			Object unit = unitArrayAvailable.get(temp);
			// Unit does not override equals, so indexOf finds this very unit only.
			if (unitArrayDemmander.indexOf(unit) == -1) {
				unitArrayDemmander.add(unit);
				// The UnitItem shown in the combo box is reused, so the list shows the very same
				// text.
				nameArrayDemmander.add(unitComboBoxDemmander.getSelectedItem());
				// setListData replaces the whole JList model from a fresh array, which keeps it
				// equal to nameArrayDemmander.
				unitFieldDemmander.setListData(nameArrayDemmander.toArray());
			}
		}
	}

	private void buttonRemoveDemmanderActionPerformed(ActionEvent evt) {
		// getSelectedIndex returns -1 with no selection; the range check turns that into a no-op.
		int temp = unitFieldDemmander.getSelectedIndex();
		if (temp > -1 && temp < unitArrayDemmander.size()) {
			// The same index is removed from both lists so each remaining unit keeps its display
			// item.
			unitArrayDemmander.remove(temp);
			nameArrayDemmander.remove(temp);
			unitFieldDemmander.setListData(nameArrayDemmander.toArray());
		}
	}

	private void buttonCancelActionPerformed(ActionEvent evt) {
		// An explicit false lets Cancel report no change even if an earlier Ok set the field.
		buttonOkPush = false;
		setVisible(false);
		// dispose releases the modal wait, so show returns.
		dispose();
	}

	/**
	 * The offer is changed only when units were chosen. setUnitsDemmanderTributer marks them
	 * immobilised.
	 */
	private void buttonOkActionPerformed(ActionEvent evt) {
		// With nothing chosen the offer's unit arrays keep whatever they held before, for a fresh
		// offer null.
		if (unitArrayDemmander.size() > 0) {
			Unit[] units = new Unit[unitArrayDemmander.size()];
			Coordinate[] coordinates = new Coordinate[unitArrayDemmander.size()];
			for (int i = 0; i < units.length; i++) {
				units[i] = (Unit) unitArrayDemmander.get(i);
				// The coordinate is taken when Ok is pressed, the very object the unit holds, so
				// the offer records where each unit stood then.
				coordinates[i] = units[i].getCoordinate();
			}
			offer.setUnitsDemmanderTributer(units);
			offer.setCoordinatesDemmanderTributer(coordinates);
		}
		buttonOkPush = true;
		setVisible(false);
		dispose();
	}

	/**
	 * Closing the window leaves buttonOkPush as it is, so a fresh dialog reports false.
	 */
	final void closeDialog(WindowEvent evt) {
		setVisible(false);
		dispose();
	}

	/**
	 * A combo box and list item showing a unit's description. It keeps Object's equals, so equal
	 * texts stay separate items.
	 */
	private static class UnitItem {
		/**
		 * Text built once in inizialite and returned unchanged by toString.
		 */
		private String text;

		UnitItem(String text) {
			this.text = text;
		}

		public String toString() {
			return text;
		}
	}

	/**
	 * All created in initComponents, which the constructor runs before any other method can reach
	 * them.
	 */
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JComboBox unitComboBoxDemmander;
	private JButton buttonAddDemmander;
	private JScrollPane jScrollPane1;
	private JList unitFieldDemmander;
	private JButton buttonRemoveDemmander;
	private JButton buttonCancel;
	private JButton buttonOk;

}
