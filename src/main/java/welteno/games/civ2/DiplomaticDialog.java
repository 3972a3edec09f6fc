/*
 * Lets one civilization (the demander) compose a diplomatic offer to another (the tributer) in a
 * Swing dialog. The offer covers the gold each side gives, the technologies each side gives, and a
 * change of treaty. show stores the Offer and game data, resolves both Tribe objects, and fills
 * every label and choice list through inizialite before displaying the window. The Add and Remove
 * buttons edit two ArrayLists that are mirrored into the JLists. The Ok handler parses and checks
 * the gold fields, copies those lists and the chosen treaty into the Offer, and closes only when
 * no check failed; all visible text is picked from StrConstants arrays by the language index.
 */
package welteno.games.civ2;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class DiplomaticDialog extends JDialog {
	private Civ2Data data;
	private Offer offer;
	/**
	 * Result returned by show: set true only by an Ok with no errors, set false by Cancel, and
	 * left unchanged by closing the window.
	 */
	private boolean buttonOkPush = false;
	/**
	 * Technologies the demander gives, in the order added; techFieldDemmander shows a copy made by
	 * setListData after every change, so the list and the JList must be updated together.
	 */
	private ArrayList techArrayDemmander = new ArrayList();
	/**
	 * Technologies asked of the tributer, kept in step with techFieldTributer in the same way.
	 */
	private ArrayList techArrayTributer = new ArrayList();
	/**
	 * Index into every StrConstants string array; show(Offer, Civ2Data) passes
	 * StrConstants.ENGLISH.
	 */
	private int language = 0;
	private Tribe demmander;
	private Tribe tributer;
	
	public DiplomaticDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	public boolean show(Offer o, Civ2Data data) throws IOException {
		return show(o, data, StrConstants.ENGLISH);
	}

	/**
	 * inizialite reads demmander and tributer, so both tribes are resolved before it runs. When
	 * the dialog is modal, super.show() blocks until a handler hides it, so the returned flag
	 * reflects whichever button ended it.
	 */
	public boolean show(Offer o, Civ2Data data, int lang) throws IOException {
		this.offer = o;
		this.data = data;
		tributer = data.getTribe(o.getCivTributer());
		demmander = data.getTribe(o.getCivDemmander());
		language = lang;

		inizialite();

		super.show();
		return buttonOkPush;
	}

	/**
	 * Resets both gold fields to "0" and clears both tech combo boxes before refilling them. What
	 * the demander sees of the tributer depends on an embassy. With one, the tributer's treasury
	 * is shown and each combo holds getTechAdvantage of one side over the other, adding nothing
	 * when that returns null. Without one, the treasury shows as unknown, the demander may offer
	 * any tech it owns, and may ask for any rule technology it lacks.
	 */
	private void inizialite() throws IOException {
		buttonOk.setText(StrConstants.STR_BUTTON_OK[language]);
		buttonCancel.setText(StrConstants.STR_BUTTON_CANCEL[language]);

		buttonAddTributer.setText(StrConstants.STR_BUTTON_ADD[language]);
		buttonAddDemmander.setText(StrConstants.STR_BUTTON_ADD[language]);

		buttonRemoveTributer.setText(StrConstants.STR_BUTTON_REMOVE[language]);
		buttonRemoveDemmander.setText(StrConstants.STR_BUTTON_REMOVE[language]);

		jLabel1.setText(StrConstants.STR_GOLD_OFFER[language]);
		jLabel2.setText(StrConstants.STR_TECH_OFFER[language]);
		jLabel4.setText(StrConstants.STR_TECH_OFFERED[language]);
		// jLabel3 sits beside goldFieldDemmander and shows the demander's treasury, which is the
		// ceiling the Ok handler enforces.
		jLabel3.setText(StrConstants.STR_MAXIMUM[language] + demmander.getMoney());
		jLabel5.setText(StrConstants.STR_MAKE[language]);
		jLabel6.setText(StrConstants.STR_GOLD_DEMMAND[language]);
		jLabel8.setText(StrConstants.STR_TECH_DEMMAND[language]);
		jLabel9.setText(StrConstants.STR_TECH_DEMMANDED[language]);
		goldFieldDemmander.setText("0");
		goldFieldTributer.setText("0");
		techComboBoxDemmander.removeAllItems();
		techComboBoxTributer.removeAllItems();

		if (demmander.hasEmbassy(offer.getCivTributer())) {
			jLabel7.setText(StrConstants.STR_MAXIMUM[language] + tributer.getMoney());
		} else {
			jLabel7.setText(StrConstants.STR_MAXIMUM[language] + StrConstants.STR_UNKNOW[language]);
		}
		
		if (demmander.hasEmbassy(offer.getCivTributer())) {
			// Argument order sets the direction: (demander, tributer) here lists what the demander
			// can give, and the reversed call below lists what it can ask for.
			Technology[] temp = data.getTechAdvantage(offer.getCivDemmander(), offer.getCivTributer());
			if (temp != null) {
				for (int i = 0; i < temp.length; i++) {
					techComboBoxDemmander.addItem(temp[i]);
				}
			}
		} else {
			Technology[] demmanderTechs = demmander.getTechs(data.getRules().getTechnologies());
			for (int i = 0; i < demmanderTechs.length; i++) {
				techComboBoxDemmander.addItem(demmanderTechs[i]);
			}
		}

		if (demmander.hasEmbassy(offer.getCivTributer())) {
			Technology[] temp = data.getTechAdvantage(offer.getCivTributer(), offer.getCivDemmander());
			if (temp != null) {
				for (int i = 0; i < temp.length; i++) {
					techComboBoxTributer.addItem(temp[i]);
				}
			}
		} else {
			Technology[] tributerTechs = data.getRules().getTechnologies();
			for (int i = 0; i < tributerTechs.length; i++) {
				// Without an embassy the tributer's own holdings are not consulted; only the
				// demander lacking a technology decides whether it can be requested.
				if (!(demmander.hasTech( tributerTechs[i])))
					techComboBoxTributer.addItem(tributerTechs[i]);
			}
		}
	
		// Index 0 of the treaty list is always STR_NONE. An existing alliance offers only peace,
		// and existing peace offers only alliance. Otherwise peace and alliance are both offered,
		// and cease-fire is added unless one is already in force. For example, tribes at
		// cease-fire get None, Peace and Alliance, and jLabel10 shows the current cease-fire.
		teatryComboBox.removeAllItems();
		teatryComboBox.addItem(StrConstants.STR_NONE[language]);
		jLabel10.setText(StrConstants.STR_CURRENT_NONE[language]);
		if (demmander.hasPeace(offer.getCivTributer()) || demmander.hasAlliance(offer.getCivTributer())) {
			if (demmander.hasAlliance(offer.getCivTributer())) {
				teatryComboBox.addItem(StrConstants.STR_PEACE[language]);
				jLabel10.setText(StrConstants.STR_CURRENT_ALLIANCE[language]);
			} else {
				teatryComboBox.addItem(StrConstants.STR_ALLIANCE[language]);
				jLabel10.setText(StrConstants.STR_CURRENT_PEACE[language]);
			}
		} else {
			teatryComboBox.addItem(StrConstants.STR_PEACE[language]);
			teatryComboBox.addItem(StrConstants.STR_ALLIANCE[language]);
			if (demmander.hasCeaseFire(offer.getCivTributer())) {
				jLabel10.setText(StrConstants.STR_CURRENT_CEASE_FIRE[language]);
			} else {
				teatryComboBox.addItem(StrConstants.STR_CEASE_FIRE[language]);
			}
		}
		
		// Selecting index 0 makes "none" the default, so Ok calls no treaty setter unless the user
		// picks a treaty.
		teatryComboBox.setSelectedIndex(0);

		teatryComboBox.setVisible(true);
	}

	/**
	 * Builds the widgets with a null layout, so every component is placed by absolute setBounds
	 * pixels and the window is not resizable. The label texts set here are placeholders that
	 * inizialite overwrites.
	 */
	private void initComponents() {
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		goldFieldTributer = new JTextField();
		techComboBoxTributer = new JComboBox();
		buttonAddTributer = new JButton();
		jLabel4 = new JLabel();
		buttonCancel = new JButton();
		buttonOk = new JButton();
		jScrollPane1 = new JScrollPane();
		techFieldDemmander = new JList();
		jLabel5 = new JLabel();
		teatryComboBox = new JComboBox();
		jLabel6 = new JLabel();
		goldFieldDemmander = new JTextField();
		jLabel7 = new JLabel();
		jLabel8 = new JLabel();
		jScrollPane2 = new JScrollPane();
		techFieldTributer = new JList();
		jLabel9 = new JLabel();
		buttonRemoveTributer = new JButton();
		buttonRemoveDemmander = new JButton();
		techComboBoxDemmander = new JComboBox();
		buttonAddDemmander = new JButton();
		jLabel10 = new JLabel();
		  
		getContentPane().setLayout(null);
		  
		setTitle("Civ2 PBEM DIPLOMACY");
		setResizable(false);
		// Closing through the window frame goes to closeDialog, which leaves buttonOkPush as it
		// was.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		}
		);
		
		jLabel1.setText("jLabel1");
		getContentPane().add(jLabel1);
		jLabel1.setBounds(50, 40, 160, 16);
		
		jLabel2.setText("jLabel2");
		getContentPane().add(jLabel2);
		jLabel2.setBounds(10, 150, 160, 16);
		
		jLabel3.setText("jLabel3");
		getContentPane().add(jLabel3);
		jLabel3.setBounds(380, 40, 110, 16);
		
		getContentPane().add(goldFieldTributer);
		goldFieldTributer.setBounds(240, 90, 110, 20);
		
		getContentPane().add(techComboBoxTributer);
		techComboBoxTributer.setBounds(460, 150, 110, 25);
		
		buttonAddTributer.setText("Add");
		buttonAddTributer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonAddTributerActionPerformed(evt);
			}
		}
		);
		
		getContentPane().add(buttonAddTributer);
		buttonAddTributer.setBounds(580, 150, 70, 26);
		
		jLabel4.setText("jLabel4");
		getContentPane().add(jLabel4);
		jLabel4.setBounds(50, 200, 130, 16);
		
		buttonCancel.setText("Cancel");
		buttonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonCancelActionPerformed(evt);
			}
		}
		);
		
		getContentPane().add(buttonCancel);
		buttonCancel.setBounds(10, 360, 73, 26);
		
		buttonOk.setText("Ok");
		buttonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonOkActionPerformed(evt);
			}
		}
		);
		
		getContentPane().add(buttonOk);
		buttonOk.setBounds(560, 360, 90, 26);
		
		jScrollPane1.setViewportView(techFieldDemmander);
		
		getContentPane().add(jScrollPane1);
		jScrollPane1.setBounds(100, 230, 190, 100);
		
		jLabel5.setText("jLabel5");
		getContentPane().add(jLabel5);
		jLabel5.setBounds(100, 360, 90, 16);
		
		teatryComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				teatryComboBoxActionPerformed(evt);
			}
		}
		);
		
		getContentPane().add(teatryComboBox);
		teatryComboBox.setBounds(190, 360, 140, 25);
		
		jLabel6.setText("jLabel6");
		getContentPane().add(jLabel6);
		jLabel6.setBounds(50, 90, 170, 20);
		
		goldFieldDemmander.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				goldFieldDemmanderActionPerformed(evt);
			}
		}
		);
		
		getContentPane().add(goldFieldDemmander);
		goldFieldDemmander.setBounds(240, 40, 110, 20);
		
		jLabel7.setText("jLabel7");
		getContentPane().add(jLabel7);
		jLabel7.setBounds(380, 90, 140, 16);
		
		jLabel8.setText("jLabel8");
		getContentPane().add(jLabel8);
		jLabel8.setBounds(320, 150, 140, 16);
		
		jScrollPane2.setViewportView(techFieldTributer);
		
		getContentPane().add(jScrollPane2);
		jScrollPane2.setBounds(330, 230, 180, 100);
		
		jLabel9.setText("jLabel9");
		getContentPane().add(jLabel9);
		jLabel9.setBounds(290, 200, 180, 16);
		
		buttonRemoveTributer.setText("Remove");
		buttonRemoveTributer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonRemoveTributerActionPerformed(evt);
			}
		}
		);
		
		getContentPane().add(buttonRemoveTributer);
		buttonRemoveTributer.setBounds(530, 250, 80, 26);
		
		buttonRemoveDemmander.setText("Remove");
		buttonRemoveDemmander.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonRemoveDemmanderActionPerformed(evt);
			}
		}
		);
		
		getContentPane().add(buttonRemoveDemmander);
		buttonRemoveDemmander.setBounds(10, 250, 80, 26);
		
		techComboBoxDemmander.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				techComboBoxDemmanderActionPerformed(evt);
			}
		}
		);
		
		getContentPane().add(techComboBoxDemmander);
		techComboBoxDemmander.setBounds(120, 150, 110, 25);
		
		buttonAddDemmander.setText("Add");
		buttonAddDemmander.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonAddDemmanderActionPerformed(evt);
			}
		}
		);
		
		getContentPane().add(buttonAddDemmander);
		buttonAddDemmander.setBounds(240, 150, 70, 26);
		
		jLabel10.setText("jLabel10");
		getContentPane().add(jLabel10);
		jLabel10.setBounds(360, 360, 160, 16);
		  
		Dimension screenSize =Toolkit.getDefaultToolkit().getScreenSize();
		// Centres a fixed 658x430 window; on a 1024x768 screen its corner lands at (183, 169).
		setBounds((screenSize.width-658)/2, (screenSize.height-430)/2, 658, 430);
	}

	private void techComboBoxDemmanderActionPerformed(ActionEvent evt) {
	}

	private void buttonRemoveTributerActionPerformed(ActionEvent evt) {
		// getSelectedIndex gives -1 when nothing is selected; the bounds test makes Remove do
		// nothing then.
		int temp = techFieldTributer.getSelectedIndex();
		if (temp > -1 && temp < techArrayTributer.size()) {
			techArrayTributer.remove(temp);
			techFieldTributer.setListData(techArrayTributer.toArray());
		}
	}

	private void buttonRemoveDemmanderActionPerformed(ActionEvent evt) {
		int temp = techFieldDemmander.getSelectedIndex();
		if (temp > -1 && temp < techArrayDemmander.size()) {
			techArrayDemmander.remove(temp);
			techFieldDemmander.setListData(techArrayDemmander.toArray());
		}
	}

	private void goldFieldDemmanderActionPerformed(ActionEvent evt) {
	}

	/**
	 * The combo's selected item is null when the combo is empty. indexOf uses equals, so a
	 * technology already in the list is not added twice, and the JList is refilled from the list
	 * after each addition.
	 */
	private void buttonAddDemmanderActionPerformed(ActionEvent evt) {
		if (techComboBoxDemmander.getSelectedItem()!=null) {
			
		boolean isAlready = (techArrayDemmander.indexOf(techComboBoxDemmander.getSelectedItem()) != -1);
		if (!isAlready) {
			techArrayDemmander.add(techComboBoxDemmander.getSelectedItem());
			techFieldDemmander.setListData( techArrayDemmander.toArray() );
		}
		}
	}

	private void teatryComboBoxActionPerformed(ActionEvent evt) {
	}

	private void buttonAddTributerActionPerformed(ActionEvent evt) {
		if (techComboBoxTributer.getSelectedItem()!=null) {
			
		boolean isAlready = (techArrayTributer.indexOf(techComboBoxTributer.getSelectedItem()) != -1);
		if (!isAlready) {
			techArrayTributer.add(techComboBoxTributer.getSelectedItem());
			techFieldTributer.setListData( techArrayTributer.toArray() );
		}
		}
	}

	private void buttonCancelActionPerformed(ActionEvent evt) {
		buttonOkPush=false;
		setVisible(false);
		dispose();
	}

	/**
	 * Each check shows its own error message and sets error instead of returning, so the user sees
	 * every problem in one pass. The Offer setters run before and regardless of validation, so a
	 * rejected attempt still leaves values in the Offer. The dialog stays open, and the next Ok
	 * overwrites them.
	 */
	private void buttonOkActionPerformed(ActionEvent evt) {
		int goldTribute = 0;
		boolean error = false;
		// controllo oro
		try {
			// Integer.parseInt throws NumberFormatException on empty or non-numeric text; the field is
			// reset to "0" and the error reported.
			offer.setGoldDemmanderTributer(Integer.parseInt(goldFieldDemmander.getText()));
		} catch (Exception e) {
			goldFieldDemmander.setText("0");
			JOptionPane.showMessageDialog(null, StrConstants.STR_INCORRECT_GOLD_OFFER[language], 
				     StrConstants.STR_ERROR[language] , JOptionPane.ERROR_MESSAGE);
			error = true;
		}
		try {
			offer.setGoldTributerDemmander(Integer.parseInt(goldFieldTributer.getText()));
		} catch (Exception e) {
			goldFieldTributer.setText("0");
			JOptionPane.showMessageDialog(null, StrConstants.STR_INCORRECT_GOLD_DEMMAND[language],
					StrConstants.STR_ERROR[language], JOptionPane.ERROR_MESSAGE);
			error = true;
		}
		try {
			// Offered gold must lie in 0..treasury; for example, with 150 gold, 150 passes while
			// 151 and -1 are rejected.
			if ((demmander.getMoney() < offer.getGoldDemmanderTributer())|| (offer.getGoldDemmanderTributer()<0)) {
				JOptionPane.showMessageDialog(null, StrConstants.STR_INCORRECT_GOLD_OFFER[language],
						StrConstants.STR_ERROR[language], JOptionPane.ERROR_MESSAGE);
				error = true;
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, StrConstants.STR_UNKNOW_ERROR[language],
					StrConstants.STR_ERROR[language], JOptionPane.ERROR_MESSAGE);
			error = true;
		}
		try {
			if (demmander.hasEmbassy(offer.getCivTributer())) {
				if ((tributer.getMoney() < offer.getGoldTributerDemmander() )|| (offer.getGoldTributerDemmander()<0)) {
					JOptionPane.showMessageDialog(null,StrConstants.STR_INCORRECT_GOLD_DEMMAND[language],
							StrConstants.STR_ERROR[language], JOptionPane.ERROR_MESSAGE);
					error = true;
				}
			} else {
				// Without an embassy the tributer's treasury is unknown to the demander, so only a
				// negative demand is rejected.
				if (offer.getGoldTributerDemmander()<0) {
					JOptionPane.showMessageDialog(null,StrConstants.STR_INCORRECT_GOLD_DEMMAND[language],
							StrConstants.STR_ERROR[language], JOptionPane.ERROR_MESSAGE);
					error = true;
				}
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, StrConstants.STR_UNKNOW_ERROR[language],
					StrConstants.STR_ERROR[language], JOptionPane.ERROR_MESSAGE);
			error = true;
		}

		// controllo tecnologie
		if (techArrayDemmander.size() == 0) {
			// An empty list is sent as null rather than as a zero-length array.
			offer.setTechDemmanderTributer(null);
		} else {
			// Each list entry was taken from this combo's model, so the identity search over the
			// model finds it, and temp is filled in list order.
			ComboBoxModel model = techComboBoxDemmander.getModel();
			Technology temp[] = new Technology[techArrayDemmander.size()];
			for (int i = 0; i < techArrayDemmander.size(); i++) {
				for (int j = 0; j < model.getSize(); j++)
					if (model.getElementAt(j) == techArrayDemmander.get(i)) {
						temp[i] = ((Technology) model.getElementAt(j));
					}
			}
			offer.setTechDemmanderTributer(temp);
		}

		// controllo delle tecnologie dell'altra parte
		if (techArrayTributer.size() == 0) {
			offer.setTechTributerDemmander(null);
		} else {
			// Same identity lookup for the tributer's list against its own combo model.
			ComboBoxModel model = techComboBoxTributer.getModel();
			Technology temp[] = new Technology[techArrayTributer.size()];
			for (int i = 0; i < techArrayTributer.size(); i++) {
				for (int j = 0; j < model.getSize(); j++)
					if (model.getElementAt(j) == techArrayTributer.get(i)) {
						temp[i] = ((Technology) model.getElementAt(j));
					}
			}
			offer.setTechTributerDemmander(temp);
		}

		// controllo trattati
		if (teatryComboBox.getSelectedItem() == StrConstants.STR_PEACE[language]) {
			// These comparisons use ==, so they match only when the selected item is the very
			// StrConstants element added in inizialite. STR_NONE matches none of them, and no
			// treaty setter is called.
			offer.setPeace();
		} else if (teatryComboBox.getSelectedItem() == StrConstants.STR_CEASE_FIRE[language]) {
			offer.setCeaseFire();
		} else if (teatryComboBox.getSelectedItem() == StrConstants.STR_ALLIANCE[language]) {
			offer.setAlliance();
		}

		// puo' vere successo qualche errore
		if (!error) {
			// Success is recorded and the dialog closed only after every check has passed.
			buttonOkPush = true;
			setVisible(false);
			dispose();
		}
	}

	final void closeDialog(WindowEvent evt) {
		setVisible(false);
		dispose();
	}
	
	public static void main(String args[]) {
	}
	
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JTextField goldFieldTributer;
	private JComboBox techComboBoxTributer;
	private JButton buttonAddTributer;
	private JLabel jLabel4;
	private JButton buttonCancel;
	private JButton buttonOk;
	private JScrollPane jScrollPane1;
	private JList techFieldDemmander;
	private JLabel jLabel5;
	private JComboBox teatryComboBox;
	private JLabel jLabel6;
	private JTextField goldFieldDemmander;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JScrollPane jScrollPane2;
	private JList techFieldTributer;
	private JLabel jLabel9;
	private JButton buttonRemoveTributer;
	private JButton buttonRemoveDemmander;
	private JComboBox techComboBoxDemmander;
	private JButton buttonAddDemmander;
	private JLabel jLabel10;

}
