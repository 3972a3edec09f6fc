/*
 * Shows a read-only, scrollable block of text with a single Ok button. show(String, int) loads the
 * text, sets the localized button label and turns on word wrapping before displaying the window;
 * Ok or closing the window hides and disposes it.
 */
package welteno.games.civ2;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class InfoDialog extends JDialog {

	public InfoDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	/**
	 * Uses a null layout with fixed bounds and centres a 400x340 window on the screen; the
	 * "jButton1" label is replaced by show(String, int).
	 */
	private void initComponents() {
		buttonOk = new JButton();
		jScrollPane1 = new JScrollPane();
		jTextArea1 = new JTextArea();

		getContentPane().setLayout(null);

		setTitle("\"CIV2PBEM DIPLOMACY\"");
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		buttonOk.setText("jButton1");
		buttonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonOkActionPerformed(evt);
			}
		});

		getContentPane().add(buttonOk);
		buttonOk.setBounds(150, 270, 81, 26);

		jTextArea1.setEditable(false);
		jTextArea1.setWrapStyleWord(true);
		jScrollPane1.setViewportView(jTextArea1);

		getContentPane().add(jScrollPane1);
		jScrollPane1.setBounds(23, 13, 370, 240);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width - 400) / 2,
				(screenSize.height - 340) / 2, 400, 340);
	}

	private void buttonOkActionPerformed(ActionEvent evt) {
		 setVisible(false);
		 dispose();
	}

	final void closeDialog(WindowEvent evt) {
		setVisible(false);
	    dispose();
	}

	private JButton buttonOk;
	private JScrollPane jScrollPane1;
	private JTextArea jTextArea1;

	public static void main(String args[]) {
		// Calls the inherited show(), so the window opens with empty text and the placeholder
		// button label.
		new InfoDialog(new JFrame(), true).show();
	}
	
	public void show(String text, int language) {
		buttonOk.setText(StrConstants.STR_BUTTON_OK[language]);
		// Matching the dialog background makes the read-only area look like a label rather than an
		// input field.
		jTextArea1.setBackground(this.getBackground());
		jTextArea1.setText(text);
		jTextArea1.setWrapStyleWord(true);
		jTextArea1.setLineWrap(true);
		this.show();
	}
}
