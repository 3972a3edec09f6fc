/*
 * Lets the player pick a horizontal and vertical scale, a reach in squares and two colouring
 * options, then draws the civ's map from them with Map.getImage. The dialog must be built with the
 * constructor and then opened through show(civ, data, lang), which stores the civ, data and
 * language that drawMap and the messages read later. Preview and Ok both go through drawMap, which
 * checks the three number fields with readNumber before drawing. Preview only puts the picture in
 * the scroll pane. Ok draws again, keeps the result in image and sets buttonOkPush, and the caller
 * reads both once show returns.
 */
package welteno.games.civ2;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Modal dialog that draws a civ's map (Map.getImage) with a chosen scale, reach and colouring,
 * previews it and keeps it for the caller on Ok.
 */
public class AutoMapDialog extends JDialog {
	/**
	 * Narrow side margins, so that the longer translations of the button texts fit.
	 */
	private static final Insets BUTTON_MARGIN = new Insets(2, 4, 2, 4);

	/**
	 * Null until show sets it; drawMap dereferences it, so the buttons only work once the dialog
	 * was opened through show(int, Civ2Data, int).
	 */
	private Civ2Data data;
	private int civ;
	/**
	 * Becomes true only after Ok has drawn a map without a refused setting; show returns this
	 * value.
	 */
	private boolean buttonOkPush = false;
	/**
	 * Index into every StrConstants array; it stays 0 until show sets it.
	 */
	private int language = 0;
	/**
	 * Set only by Ok, from a fresh drawMap result. inizialite clears it, so an image kept from an
	 * earlier showing is not returned after a later Cancel.
	 */
	private BufferedImage image = null;

	/**
	 * Builds and places the widgets only; their texts and default values come from inizialite on
	 * each show.
	 */
	public AutoMapDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	/**
	 * Fills the dialog and, when modal, blocks until Ok, Cancel or window close. After Ok,
	 * getImage returns the map drawn with the settings in force.
	 */
	public boolean show(int civ, Civ2Data data, int lang) {
		this.civ = civ;
		this.data = data;
		language = lang;

		// Runs before super.show, because a modal show does not return until the dialog closes. It
		// also resets the fields, check boxes and preview, so every showing starts from the
		// defaults.
		inizialite();

		// For a modal dialog this blocks until a button or the window close calls dispose, so
		// buttonOkPush already holds the player's choice when it is read on the next line.
		super.show();
		return buttonOkPush;
	}

	/**
	 * The map kept by Ok; null before Ok.
	 */
	public BufferedImage getImage() {
		return image;
	}

	/**
	 * language indexes every StrConstants array used here, so it must be a valid index for all of
	 * them.
	 */
	private void inizialite() {
		// The three label texts set below double as the error messages of readNumber, so a refused
		// field is reported in the chosen language.
		setTitle(StrConstants.STR_AUTO_MAP[language]);
		buttonOk.setText(StrConstants.STR_BUTTON_OK[language]);
		buttonCancel.setText(StrConstants.STR_BUTTON_CANCEL[language]);
		buttonPreview.setText(StrConstants.STR_BUTTON_PREVIEW[language]);
		jLabel1.setText(StrConstants.STR_HORIZONTAL_SCALE[language]);
		jLabel2.setText(StrConstants.STR_VERTICAL_SCALE[language]);
		jLabel3.setText(StrConstants.STR_SQUARE[language]);
		checkBoxOverseas.setText(StrConstants.STR_EXTEND_OVERSEAS[language]);
		checkBoxInterpolate.setText(StrConstants.STR_NEAR_OF[language]);

		// Pixels per square each way; a reach of 0 squares means no limit.
		scaleFieldX.setText("4");
		scaleFieldY.setText("4");
		distanceField.setText("0");
		checkBoxOverseas.setSelected(false);
		checkBoxInterpolate.setSelected(false);
		// Drops the preview left over from an earlier showing of the same dialog.
		imageLabel.setIcon(null);
		image = null;
	}

	private void initComponents() {
		jLabel1 = new JLabel();
		scaleFieldX = new JTextField();
		jLabel2 = new JLabel();
		scaleFieldY = new JTextField();
		jLabel3 = new JLabel();
		distanceField = new JTextField();
		checkBoxOverseas = new JCheckBox();
		checkBoxInterpolate = new JCheckBox();
		buttonPreview = new JButton();
		jScrollPane1 = new JScrollPane();
		imageLabel = new JLabel();
		buttonCancel = new JButton();
		buttonOk = new JButton();

		// Null layout: every component is placed by the absolute bounds below. The settings are on
		// the left, the preview on the right.
		getContentPane().setLayout(null);

		// The absolute bounds below do not adapt to another window size, so resizing is turned
		// off.
		setResizable(false);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		}
		);

		// Placeholder text, replaced by inizialite before the dialog is seen.
		jLabel1.setText("jLabel1");
		getContentPane().add(jLabel1);
		jLabel1.setBounds(10, 10, 190, 16);

		getContentPane().add(scaleFieldX);
		scaleFieldX.setBounds(10, 30, 80, 20);

		jLabel2.setText("jLabel2");
		getContentPane().add(jLabel2);
		jLabel2.setBounds(10, 60, 190, 16);

		getContentPane().add(scaleFieldY);
		scaleFieldY.setBounds(10, 80, 80, 20);

		jLabel3.setText("jLabel3");
		getContentPane().add(jLabel3);
		jLabel3.setBounds(10, 110, 190, 16);

		getContentPane().add(distanceField);
		distanceField.setBounds(10, 130, 80, 20);

		checkBoxOverseas.setText("Extend Oversea");
		getContentPane().add(checkBoxOverseas);
		checkBoxOverseas.setBounds(6, 165, 194, 24);

		checkBoxInterpolate.setText("Near");
		getContentPane().add(checkBoxInterpolate);
		checkBoxInterpolate.setBounds(6, 195, 194, 24);

		buttonPreview.setText("Preview");
		buttonPreview.setMargin(BUTTON_MARGIN);
		buttonPreview.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonPreviewActionPerformed(evt);
			}
		}
		);

		getContentPane().add(buttonPreview);
		buttonPreview.setBounds(10, 235, 150, 26);

		imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jScrollPane1.setViewportView(imageLabel);

		getContentPane().add(jScrollPane1);
		// The preview area is 420x330 pixels; a larger map can be scrolled. For example, an
		// 80-square-wide map at scale 4 is 320 pixels wide and fits, while scale 6 gives 480
		// pixels and adds a horizontal bar.
		jScrollPane1.setBounds(210, 10, 420, 330);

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
		// Right-aligned with the preview: 530 + 100 = 630, the same right edge as the scroll pane
		// at 210 + 420.
		buttonOk.setBounds(530, 360, 100, 26);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the fixed 658x430 window, the size of DiplomaticDialog.
		setBounds((screenSize.width-658)/2, (screenSize.height-430)/2, 658, 430);
	}

	/**
	 * Reads a whole number of at least min from the field. Anything else is refused with the
	 * field's label as the message, and -1 is returned.
	 */
	private int readNumber(JTextField field, JLabel label, int min) {
		// min is 0 or 1 at every call, so the -1 used for a failed parse is always below it and
		// always ends in the message. The same -1 is the return value callers test with < 0.
		int value;
		try {
			// trim accepts surrounding spaces, so " 7 " reads as 7. Text that is empty, not a
			// number, or outside the int range throws NumberFormatException.
			value = Integer.parseInt(field.getText().trim());
		} catch (NumberFormatException e) {
			value = -1;
		}
		if (value < min) {
			JOptionPane.showMessageDialog(null, label.getText(), StrConstants.STR_ERROR[language],
					JOptionPane.ERROR_MESSAGE);
			return -1;
		}
		return value;
	}

	/**
	 * Draws the map with the settings in the dialog, or returns null (after a message) when a
	 * setting is refused.
	 */
	private BufferedImage drawMap() {
		// The fields are checked from top to bottom and the first refusal stops the draw, so at
		// most one message is shown per click.
		int scalex = readNumber(scaleFieldX, jLabel1, 1);
		if (scalex < 0)
			return null;
		int scaley = readNumber(scaleFieldY, jLabel2, 1);
		if (scaley < 0)
			return null;
		int distance = readNumber(distanceField, jLabel3, 0);
		if (distance < 0)
			return null;
		// Extend Oversea off: only cities on the square's own continent colour it. Nearest-city
		// colouring off: each square takes its owner's colour.
		boolean sameContinent = !checkBoxOverseas.isSelected();
		boolean interpolate = checkBoxInterpolate.isSelected();
		// Scale 1 is the smallest each way, and a reach of 0 is accepted because readNumber is
		// given min 0 for it.
		return data.getMap().getImage(civ, scalex, scaley, interpolate, sameContinent, data, distance);
	}

	private void buttonPreviewActionPerformed(ActionEvent evt) {
		BufferedImage temp = drawMap();
		if (temp != null) {
			// A new icon replaces the previous preview. revalidate makes the scroll pane recompute
			// its scroll bars for the new image size.
			imageLabel.setIcon(new ImageIcon(temp));
			jScrollPane1.revalidate();
			jScrollPane1.repaint();
		}
	}

	private void buttonCancelActionPerformed(ActionEvent evt) {
		buttonOkPush = false;
		// Hiding the dialog ends the modal block in show, which then returns false.
		setVisible(false);
		dispose();
	}

	/**
	 * Draws the map again from the settings in force, so the kept image matches them even when
	 * they changed after the last preview. A refused setting keeps the dialog open.
	 */
	private void buttonOkActionPerformed(ActionEvent evt) {
		BufferedImage temp = drawMap();
		if (temp != null) {
			// image is only replaced when drawing succeeded, so it never holds a null from a
			// refused setting.
			image = temp;
			buttonOkPush = true;
			setVisible(false);
			dispose();
		}
	}

	/**
	 * Closing the window leaves buttonOkPush as it is, so a fresh dialog reports false.
	 */
	final void closeDialog(WindowEvent evt) {
		// Hiding and disposing also lets a blocked modal show return.
		setVisible(false);
		dispose();
	}

	/**
	 * The texts of jLabel1, jLabel2 and jLabel3 are also the error messages shown by readNumber
	 * for the field below each of them.
	 */
	private JLabel jLabel1;
	private JTextField scaleFieldX;
	private JLabel jLabel2;
	private JTextField scaleFieldY;
	private JLabel jLabel3;
	private JTextField distanceField;
	private JCheckBox checkBoxOverseas;
	private JCheckBox checkBoxInterpolate;
	private JButton buttonPreview;
	private JScrollPane jScrollPane1;
	private JLabel imageLabel;
	private JButton buttonCancel;
	private JButton buttonOk;

}
