/*
 * Drives a single-window Swing wizard over a NET save: the user loads the save with the RULES.TXT
 * and CITIES.BMP or CITIES.GIF beside it, picks a leader, picks an action, usually types that
 * leader's password, and the action then runs. The integer field state selects the screen.
 * buttonNextActionPerformed and buttonPrevActionPerformed change it and call setState, which
 * redraws the frame. For the MAKE_OFFER, VIEW_OFFER, AUTO_MAP and REPAIR states, setState instead
 * runs the action at once through modal dialogs and then returns to the action menu. The loaded
 * Civ2Data, the chosen civ, the chosen action and the button-to-civ table matching are shared by
 * these steps, so a step can only run after the step that sets what it reads. Results go back into
 * the NET file, into a serialized offer file or into a JPEG image.
 */
package welteno.games.civ2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageInputStream;
import javax.imageio.stream.FileImageOutputStream;
import javax.swing.JRadioButton;

import welteno.utils.io.ExtensionFileFilter;

/**
 * This is the main class of this package.
 *
 * @see UnitDialog
 * @see OfferDialog
 */
public class Launcher extends javax.swing.JFrame {

    // wizard states
    private static final int INIT_STATE = 0;
    /**
     * The save and its rules and cities files are loaded, and the screen lists every civ whose
     * leader name is not empty.
     */
    private static final int SELECTED_FILE = 1;
    /**
     * A leader is chosen and the action menu is shown; every action state comes back here when it
     * ends.
     */
    private static final int SELECTED_CIV = 2;
    /**
     * Password entry: either the check of the civ's stored password or the first entry of a new
     * first password.
     */
    private static final int INTRO_PASSWORD = 3;
    /**
     * Second password entry: the confirmation of a first password, or the new password once the
     * old one has been checked.
     */
    private static final int RE_INTRO_PASSWORD = 4;
    /**
     * This state and VIEW_OFFER, AUTO_MAP and REPAIR are run by setState as soon as they are set,
     * instead of drawing a screen that waits for Next.
     */
    private static final int MAKE_OFFER = 5;
    private static final int VIEW_OFFER = 6;
    /**
     * Lists the civs the chosen one has contact with, so the user can pick who receives the
     * barter.
     */
    private static final int SELECT_TRIBUTER_CIV = 7;
    private static final int AUTO_MAP = 8;
    private static final int REPAIR = 9;

    /**
     * Preferences key of the Civ2 directory.
     */
    private static final String PREF_NAME = "Standard_Civ2_directory";
    // actions chosen on the leader screen
    private static final int NO_ACTION = 0;
    private static final int SET_PASSWORD_ACTION = 1;
    private static final int MAKE_BARTER_ACTION = 2;
    private static final int VIEW_BARTER_ACTION = 3;
    private static final int AUTO_MAP_ACTION = 4;
    private static final int REPAIR_ACTION = 5;
    /**
     * Set by the radio button handlers only while the action menu is shown, and read in
     * INTRO_PASSWORD to choose where a correct password leads; it keeps its value until another
     * action button is clicked on the menu.
     */
    private int action = NO_ACTION;
    /**
     * True only while a civ without a password is being given one. It is computed on the action
     * menu, makes INTRO_PASSWORD skip the check and makes RE_INTRO_PASSWORD demand a match; it is
     * cleared once the password has been written.
     */
    private boolean firstPassword = false;
    // state
    private int state = INIT_STATE;
    /**
     * The loaded save, rules and cities; null until the first load, and replaced by each later
     * load from the welcome screen.
     */
    private Civ2Data data = null;
    /**
     * Maps the index of a visible radio button to the civ index it stands for; setState rebuilds
     * it for the leader list and again for the list of contacted civs.
     */
    private int[] matching = new int[7];
    /**
     * Leader names by civ index from the loaded save; an empty name keeps that civ out of both
     * lists.
     */
    private String[] names = null;
    /**
     * The first entry typed in INTRO_PASSWORD, kept so RE_INTRO_PASSWORD can compare the second
     * entry with it.
     */
    private String tempPassword;
    /**
     * The seven radio buttons in screen order, so lists can be filled and read by index.
     */
    private JRadioButton[] jRadioButtonArray;
    /**
     * Index into every StrConstants text array, taken from the selected index of languageComboBox.
     */
    private int language = 0;
    /**
     * Civ index of the chosen leader, found through matching when the leader list is left.
     */
    private int civSelected;
    /**
     * The barter being built. Its demander is set when a leader is chosen, and a new Offer
     * replaces it each time a tributer is chosen.
     */
    private Offer offer = new Offer();
    /**
     * The loaded NET file; the password, accept-offer and repair actions write data back over it.
     */
    private File netFile;
    /**
     * RULES.TXT from the directory of the NET file last opened, by the first load or by a repair.
     */
    private File rulesFile;
    /**
     * The preferences live under this class's package node.
     */
    private java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userNodeForPackage(Launcher.class);
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton buttonNext;
    private javax.swing.JButton buttonPrev;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JRadioButton jRadioButton3;
    private javax.swing.JRadioButton jRadioButton4;
    private javax.swing.JRadioButton jRadioButton5;
    private javax.swing.JRadioButton jRadioButton6;
    private javax.swing.JRadioButton jRadioButton7;
    private javax.swing.JLabel label;
    private javax.swing.JTextArea labelCredits;
    private javax.swing.JLabel labelLanguage;
    private javax.swing.JComboBox languageComboBox;
    private javax.swing.JScrollPane panelCredits;
    private javax.swing.JPasswordField textField;

    /**
     * Constructor.
     *
     * @see Launcher#setState
     */
    public Launcher() {
        // initComponents must run first, since the array below holds the buttons it creates.
        // Emptying the combo leaves no selected item, so the first hideAll, reached through
        // setState, fills it with the language names; setState then draws the welcome screen.
        initComponents();
        state = INIT_STATE;
        jRadioButtonArray = new JRadioButton[7];
        jRadioButtonArray[0] = jRadioButton1;
        jRadioButtonArray[1] = jRadioButton2;
        jRadioButtonArray[2] = jRadioButton3;
        jRadioButtonArray[3] = jRadioButton4;
        jRadioButtonArray[4] = jRadioButton5;
        jRadioButtonArray[5] = jRadioButton6;
        jRadioButtonArray[6] = jRadioButton7;
        languageComboBox.setVisible(true);
        languageComboBox.removeAllItems();
        setState();
    }

    /**
     * Shows the done text, in the current language, as both the title and the message of an
     * information box.
     */
    private void showDone() {
        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_DONE[language], StrConstants.STR_DONE[language], javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Blanks the frame for the setState case that follows. It unselects and hides all seven radio
     * buttons, hides the label and the password field, and rewrites the button and language texts.
     * On the welcome screen Prev is off, Next on and the credits shown. On every other screen Prev
     * is on and Next stays off until a radio button is clicked or a password typed.
     */
    private void hideAll() {
        for (int i = 0; i < jRadioButtonArray.length; i++) {
            jRadioButtonArray[i].setVisible(false);
            jRadioButtonArray[i].setSelected(false);
        }
        label.setVisible(false);
        if (state != INIT_STATE) {
            buttonPrev.setEnabled(true);
            buttonNext.setEnabled(false);
            labelCredits.setVisible(false);
            panelCredits.setVisible(false);
        } else {
            buttonPrev.setEnabled(false);
            buttonNext.setEnabled(true);
            labelCredits.setText(StrConstants.STR_CREDITS[language]);
            labelCredits.setVisible(true);
            panelCredits.setVisible(true);
        }
        buttonNext.setText(StrConstants.STR_BUTTON_NEXT[language]);
        buttonPrev.setText(StrConstants.STR_BUTTON_PREV[language]);
        labelLanguage.setText(StrConstants.STR_LANGUAGE[language]);
        labelLanguage.setVisible(true);
        languageComboBox.setVisible(true);
        // The list is filled only while nothing is selected, as on the first call after the
        // constructor emptied it. The item names take the language current at that fill and are
        // not rebuilt when the language changes; later calls only move the selection to language.
        if (languageComboBox.getSelectedIndex() == -1) {
            languageComboBox.removeAllItems();
            languageComboBox.addItem(StrConstants.STR_ENGLISH[language]);
            languageComboBox.addItem(StrConstants.STR_SPANISH[language]);
            languageComboBox.addItem(StrConstants.STR_ITALIAN[language]);
            languageComboBox.addItem(StrConstants.STR_GERMAN[language]);
            languageComboBox.addItem(StrConstants.STR_FRENCH[language]);
            languageComboBox.addItem(StrConstants.STR_POLISH[language]);
        } else {
            languageComboBox.setSelectedIndex(language);
        }
        textField.setVisible(false);
    }

    /**
     * Builds the frame with absolute positions, puts all seven radio buttons in one ButtonGroup,
     * wires each control to its handler and sizes the window to 600 by 390.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jRadioButton1 = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        jRadioButton3 = new javax.swing.JRadioButton();
        buttonNext = new javax.swing.JButton();
        buttonPrev = new javax.swing.JButton();
        label = new javax.swing.JLabel();
        jRadioButton4 = new javax.swing.JRadioButton();
        jRadioButton5 = new javax.swing.JRadioButton();
        jRadioButton6 = new javax.swing.JRadioButton();
        jRadioButton7 = new javax.swing.JRadioButton();
        textField = new javax.swing.JPasswordField();
        labelLanguage = new javax.swing.JLabel();
        languageComboBox = new javax.swing.JComboBox();
        panelCredits = new javax.swing.JScrollPane();
        labelCredits = new javax.swing.JTextArea();

        setTitle("CIV2 PBEM DIPLOMACY");
        setResizable(false);
        // Closing the window ends the whole program through exitForm.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        // With a null layout each component is shown only at the size its setBounds call gives it,
        // so every add below is followed by one.
        jPanel1.setLayout(null);

        jPanel1.setPreferredSize(new java.awt.Dimension(600, 440));
        jLabel1.setFont(new java.awt.Font("Dialog", 1, 24));
        jLabel1.setText("CIV2 PBEM DIPLOMACY Utility");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(100, 20, 370, 40);

        jRadioButton1.setText("Set Password");
        // All seven radio buttons share buttonGroup1, so picking one deselects the others, in the
        // action menu and in the civ lists alike.
        buttonGroup1.add(jRadioButton1);
        jRadioButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(jRadioButton1);
        jRadioButton1.setBounds(40, 90, 160, 24);

        jRadioButton2.setText("Make Barter");
        buttonGroup1.add(jRadioButton2);
        jRadioButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton2ActionPerformed(evt);
            }
        });

        jPanel1.add(jRadioButton2);
        jRadioButton2.setBounds(230, 90, 180, 24);

        jRadioButton3.setText("Accept Barter");
        buttonGroup1.add(jRadioButton3);
        jRadioButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton3ActionPerformed(evt);
            }
        });

        jPanel1.add(jRadioButton3);
        jRadioButton3.setBounds(420, 90, 160, 24);


        buttonNext.setText("Next>>");
        buttonNext.setAutoscrolls(true);
        // Next starts disabled; hideAll sets it for each screen afterwards.
        buttonNext.setEnabled(false);
        buttonNext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonNextActionPerformed(evt);
            }
        });

        jPanel1.add(buttonNext);
        buttonNext.setBounds(484, 330, 100, 26);

        buttonPrev.setText("<<Prev");
        buttonPrev.setEnabled(false);
        buttonPrev.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonPrevActionPerformed(evt);
            }
        });

        jPanel1.add(buttonPrev);
        buttonPrev.setBounds(10, 330, 100, 26);

        label.setText("First of all, we're going to load the save file");
        jPanel1.add(label);
        label.setBounds(30, 246, 480, 20);

        jRadioButton4.setText("jRadioButton4");
        buttonGroup1.add(jRadioButton4);
        jRadioButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton4ActionPerformed(evt);
            }
        });

        jPanel1.add(jRadioButton4);
        jRadioButton4.setBounds(40, 140, 170, 24);

        jRadioButton5.setText("jRadioButton5");
        buttonGroup1.add(jRadioButton5);
        jRadioButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton5ActionPerformed(evt);
            }
        });

        jPanel1.add(jRadioButton5);
        jRadioButton5.setBounds(230, 140, 170, 24);

        jRadioButton6.setText("jRadioButton6");
        buttonGroup1.add(jRadioButton6);
        jRadioButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton6ActionPerformed(evt);
            }
        });

        jPanel1.add(jRadioButton6);
        jRadioButton6.setBounds(420, 140, 170, 24);

        jRadioButton7.setText("jRadioButton7");
        buttonGroup1.add(jRadioButton7);
        jRadioButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButton7ActionPerformed(evt);
            }
        });

        jPanel1.add(jRadioButton7);
        jRadioButton7.setBounds(40, 190, 180, 24);

        // Next follows the field's content after every key release.
        textField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                textFieldTextChange(evt);
            }
        });

        jPanel1.add(textField);
        textField.setBounds(10, 290, 570, 20);

        labelLanguage.setText("Language");
        jPanel1.add(labelLanguage);
        labelLanguage.setBounds(120, 330, 120, 16);

        // Picking a language redraws the current screen in it.
        languageComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                languageComboBoxActionPerformed(evt);
            }
        });

        jPanel1.add(languageComboBox);
        languageComboBox.setBounds(270, 330, 120, 25);

        labelCredits.setEditable(false);
        labelCredits.setLineWrap(true);
        labelCredits.setWrapStyleWord(true);
        panelCredits.setViewportView(labelCredits);

        jPanel1.add(panelCredits);
        panelCredits.setBounds(30, 70, 500, 160);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the frame on the screen: on a 1920 by 1080 screen the origin is (660, 345).
        setBounds((screenSize.width - 600) / 2, (screenSize.height - 390) / 2, 600, 390);
    }//GEN-END:initComponents

    /**
     * An index of -1 means no item is selected, as when the combo is empty, and is ignored so
     * language stays a valid item index. The index follows the order hideAll adds the names in:
     * English 0, Spanish 1, Italian 2, German 3, French 4, Polish 5.
     */
    private void languageComboBoxActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_languageComboBoxActionPerformed
    {
        if (languageComboBox.getSelectedIndex() != -1) {
            language = languageComboBox.getSelectedIndex();
            setState();
        }
    }//GEN-LAST:event_languageComboBoxActionPerformed

    /**
     * Enables Next only while the password field holds at least one character, checked after each
     * key release.
     */
    final void textFieldTextChange(java.awt.event.KeyEvent evt)//GEN-FIRST:event_textFieldTextChange
    {
        if (new String(textField.getPassword()).length() > 0) {
            buttonNext.setEnabled(true);
        } else {
            buttonNext.setEnabled(false);
        }
    }//GEN-LAST:event_textFieldTextChange

    /**
     * Buttons six and seven are only visible in the civ lists, where a click just allows moving
     * on.
     */
    private void jRadioButton7ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButton7ActionPerformed
    {
        buttonNext.setEnabled(true);
    }//GEN-LAST:event_jRadioButton7ActionPerformed

    /**
     * Same as the seventh button: only visible in civ lists, so a click only enables Next.
     */
    private void jRadioButton6ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButton6ActionPerformed
    {
        buttonNext.setEnabled(true);
    }//GEN-LAST:event_jRadioButton6ActionPerformed

    /**
     * Records the repair action only on the action menu; in a civ list the same button only
     * enables Next.
     */
    private void jRadioButton5ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButton5ActionPerformed
    {
        if (state == SELECTED_CIV) {
            action = REPAIR_ACTION;
        }
        buttonNext.setEnabled(true);
    }//GEN-LAST:event_jRadioButton5ActionPerformed

    /**
     * Records the map action only on the action menu; elsewhere this button is a civ entry and
     * only enables Next.
     */
    private void jRadioButton4ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButton4ActionPerformed
    {
        if (state == SELECTED_CIV) {
            action = AUTO_MAP_ACTION;
        }
        buttonNext.setEnabled(true);
    }//GEN-LAST:event_jRadioButton4ActionPerformed

    /**
     * Moves back one screen: the leader list goes to the welcome screen, the action menu to the
     * leader list, and each password or action screen to the action menu. RE_INTRO_PASSWORD has no
     * case, so Prev does nothing on that screen.
     */
    private void buttonPrevActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_buttonPrevActionPerformed
    {
        switch (state) {
            case SELECTED_FILE:
                state = INIT_STATE;
                setState();
                break;
            case SELECTED_CIV:
                state = SELECTED_FILE;
                setState();
                break;
            case INTRO_PASSWORD:
            case MAKE_OFFER:
            case VIEW_OFFER:
            case SELECT_TRIBUTER_CIV:
            case AUTO_MAP:
            case REPAIR:
                state = SELECTED_CIV;
                setState();
                break;
        }
    }//GEN-LAST:event_buttonPrevActionPerformed

    /**
     * Leaves the current screen: reads what was picked or typed, sets the next state and calls
     * setState to draw it.
     */
    private void buttonNextActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_buttonNextActionPerformed
    {
        int i, returnVal;
        // The chooser opens in the directory stored in the preferences; with nothing stored, the
        // null path makes it open in the user's default directory.
        javax.swing.JFileChooser chooser = new javax.swing.JFileChooser(prefs.get(PREF_NAME, null));
        ExtensionFileFilter NETfilter = new ExtensionFileFilter("NET", StrConstants.STR_EXTENSION_NET[language]);

        switch (state) {
            case INIT_STATE:
                chooser.addChoosableFileFilter(NETfilter);
                chooser.setFileFilter(NETfilter);
                returnVal = chooser.showOpenDialog(this);
                chooser.removeChoosableFileFilter(NETfilter);
                // Cancelling the chooser leaves the state and the screen as they were.
                if (returnVal == javax.swing.JFileChooser.APPROVE_OPTION) {
                    try {
                        netFile = chooser.getSelectedFile();
                        String netFileString = chooser.getSelectedFile().getPath();
                        // The companion files are looked up in the NET file's directory. Example:
                        // a save at /games/civ/SAVE.NET gives the stored directory /games/civ and
                        // the paths /games/civ/RULES.TXT, /games/civ/CITIES.BMP and
                        // /games/civ/CITIES.GIF. A path with no separator ends in
                        // NotRulesFileFoundException.
                        if (netFileString.lastIndexOf(System.getProperty("file.separator")) != -1) {
                            String rulesFileString = netFileString.substring(0, netFileString.lastIndexOf(System.getProperty("file.separator")));
                            String citiesFileStringBMP = netFileString.substring(0, netFileString.lastIndexOf(System.getProperty("file.separator")));
                            String citiesFileStringGIF = netFileString.substring(0, netFileString.lastIndexOf(System.getProperty("file.separator")));
                            // The directory is remembered so the next chooser opens there, even
                            // when the load then fails.
                            prefs.put(PREF_NAME, rulesFileString);
                            rulesFileString += System.getProperty("file.separator") + "RULES.TXT";
                            citiesFileStringBMP += System.getProperty("file.separator") + "CITIES.BMP";
                            citiesFileStringGIF += System.getProperty("file.separator") + "CITIES.GIF";
                            rulesFile = new File(rulesFileString);

                            DataInputStream netInput = new DataInputStream(new FileInputStream(netFile));
                            DataInputStream rulesInput;
                            FileImageInputStream citiesFile;
                            boolean bmp = true;
                            // A missing RULES.TXT is turned into its own error, so the user sees
                            // the rules message rather than a general file-not-found.
                            try {
                                rulesInput = new DataInputStream(new FileInputStream(rulesFile));
                            } catch (FileNotFoundException e) {
                                throw new NotRulesFileFoundException();
                            }
                            // CITIES.BMP is preferred; CITIES.GIF is tried only when no BMP
                            // exists, and bmp tells Civ2Data which one was opened. If the chosen
                            // image file cannot be opened the cities error is shown.
                            try {
                                File citiesFileTMP = new File(citiesFileStringBMP);
                                if (!citiesFileTMP.exists()) {
                                    bmp = false;
                                    citiesFile = new FileImageInputStream(new File(citiesFileStringGIF));
                                } else {
                                    citiesFile = new FileImageInputStream(new File(citiesFileStringBMP));
                                }
                            } catch (FileNotFoundException e) {
                                throw new NotCitiesFormatException();
                            }
                            // ImageIO.read closes a GIF stream itself, so only a BMP stream is closed here.
                            try (netInput; rulesInput; FileImageInputStream bmpFile = bmp ? citiesFile : null) {
                                // Civ2Data reads all three sources. The try-with-resources closes
                                // both data streams and, for a BMP, the image stream; in the GIF
                                // case its resource is null, which try-with-resources skips.
                                data = new Civ2Data(netInput, rulesInput, citiesFile, bmp);
                            }
                            // The offer gets the loaded data before any leader or tributer is set
                            // on it.
                            offer.setData(data);
                            state = SELECTED_FILE;
                        } else {
                            throw new NotRulesFileFoundException();
                        }
                    } catch (FileNotFoundException e1) {
                        // Each failure below shows its own message and returns to the welcome
                        // screen, which the setState after the catches redraws.
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_FILE_NOT_FOUND_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        state = INIT_STATE;
                    } catch (IOException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_IO_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        state = INIT_STATE;
                    } catch (NotNetFormatException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_NO_NET_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        state = INIT_STATE;
                    } catch (NotCitiesFormatException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_NO_CITIES_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        state = INIT_STATE;
                    } catch (NotRulesFileFoundException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_RULES_NOT_FOUND_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        state = INIT_STATE;
                    } catch (NotRulesFormatException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_RULES_BAD_FORMAT_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        state = INIT_STATE;
                    }
                    // Redraws for either outcome: the leader list after a load, the welcome screen
                    // after a failure.
                    setState();
                }
                break;
            case SELECTED_FILE:
                // Next is enabled on this screen only after a leader button is clicked, so the
                // loop finds the clicked button and turns its index into a civ index through
                // matching.
                for (i = 0; i < 7; i++) {
                    if (jRadioButtonArray[i].isSelected()) {
                        offer.setCivDemmander(matching[i]);
                        civSelected = matching[i];
                    }
                }
                state = SELECTED_CIV;
                setState();
                break;
            case SELECTED_CIV:
                // When the civ has no password, the step goes straight to the chosen action, and
                // Set Password to the first of the two entries of a first password. Otherwise
                // every action first passes through INTRO_PASSWORD.
                firstPassword = jRadioButton1.isSelected() && data.getCivPassword(civSelected).equals("");
                // Example: a civ without a password with Make Barter picked goes straight to
                // SELECT_TRIBUTER_CIV; the same civ with Set Password goes to INTRO_PASSWORD with
                // firstPassword true.
                if (data.getCivPassword(civSelected).equals("")) {
                    if (firstPassword) state = INTRO_PASSWORD;
                    else if (jRadioButton2.isSelected()) state = SELECT_TRIBUTER_CIV;
                    else if (jRadioButton3.isSelected()) state = VIEW_OFFER;
                    else if (jRadioButton4.isSelected()) state = AUTO_MAP;
                    else if (jRadioButton5.isSelected()) state = REPAIR;
                } else state = INTRO_PASSWORD;
                setState();
                break;
            case INTRO_PASSWORD:
                // The typed text is kept for RE_INTRO_PASSWORD, where the confirmation is compared
                // with it.
                tempPassword = new String(textField.getPassword());
                // The first entry of a first password is not checked, as there is no stored
                // password to check it against; it goes straight to confirmation.
                if (!(action == SET_PASSWORD_ACTION && firstPassword)) {
                    try {
                        // A correct password leads to the screen of the action picked on the menu;
                        // with Set Password on a protected civ that screen takes the new password.
                        if (data.equalPassword(civSelected, tempPassword)) {
                            switch (action) {
                                case SET_PASSWORD_ACTION:
                                    state = RE_INTRO_PASSWORD;
                                    break;
                                case MAKE_BARTER_ACTION:
                                    state = SELECT_TRIBUTER_CIV;
                                    break;
                                case VIEW_BARTER_ACTION:
                                    state = VIEW_OFFER;
                                    break;
                                case AUTO_MAP_ACTION:
                                    state = AUTO_MAP;
                                    break;
                                case REPAIR_ACTION:
                                    state = REPAIR;
                                    break;
                            }
                        } else {
                            // A wrong password keeps this screen; setState clears the field and
                            // hideAll disables Next again.
                            javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_PASSWORD_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                            state = INTRO_PASSWORD;
                        }
                    } catch (NotPasswordProtectedException e1) {
                        // equalPassword reports that the civ has no password, and the wizard
                        // returns to the action menu.
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_INTERNAL_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        state = SELECTED_CIV;
                    }
                } else state = RE_INTRO_PASSWORD;
                setState();
                break;
            case RE_INTRO_PASSWORD:
                // state is set to the action menu first, so a mismatch and a successful write both
                // end there, while a failed write replaces it with the welcome screen.
                String tempPassword2 = new String(textField.getPassword());
                state = SELECTED_CIV;
                // Only a first password is compared with the earlier entry. When a protected civ's
                // password is changed, this entry is the new password itself, already allowed by
                // the old one in INTRO_PASSWORD. Example: a new password typed as abc and then abd
                // shows the mismatch and writes nothing.
                if (firstPassword && !tempPassword2.equals(tempPassword)) {
                    javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_NOT_MATCH_PASSWORD[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                } else {
                    // The new password is stored in data and the whole save is written over the
                    // NET file, which FileOutputStream empties first.
                    data.setPassword(civSelected, tempPassword2);
                    try (DataOutputStream netOut = new DataOutputStream(new FileOutputStream(netFile))) {
                        data.writeExternal(netOut);
                        showDone();
                    } catch (FileNotFoundException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_FILE_NOT_FOUND_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        state = INIT_STATE;
                    } catch (IOException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_IO_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        state = INIT_STATE;
                    }
                    // firstPassword is cleared after the write attempt, whether it succeeded or
                    // not.
                    if (firstPassword) firstPassword = false;
                }
                setState();
                break;
            case SELECT_TRIBUTER_CIV:
                // Finds the button index of the chosen tributer; matching, rebuilt for the contact
                // list, turns it into a civ index.
                for (i = 0; i < 7; i++) {
                    if (jRadioButtonArray[i].isSelected()) break;
                }
                // Each barter starts from a new offer, so nothing of an earlier one carries over.
                int civDemmander = offer.getCivDemmander();
                // The demander is read from the old offer before it is replaced, then set on the
                // new one.
                offer = new Offer();
                offer.setData(data);
                offer.setCivDemmander(civDemmander);
                offer.setCivTributer(matching[i]);
                // MAKE_OFFER is an action state, so setState runs the offer dialogs at once.
                state = MAKE_OFFER;
                setState();
                break;
        }
    }//GEN-LAST:event_buttonNextActionPerformed

    /**
     * Records the view-offer action only on the action menu; in a civ list this button only
     * enables Next.
     */
    private void jRadioButton3ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButton3ActionPerformed
    {
        if (state == SELECTED_CIV) {
            action = VIEW_BARTER_ACTION;
        }
        buttonNext.setEnabled(true);
    }//GEN-LAST:event_jRadioButton3ActionPerformed

    /**
     * Records the barter action only on the action menu; in a civ list this button only enables
     * Next.
     */
    private void jRadioButton2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButton2ActionPerformed
    {
        if (state == SELECTED_CIV) {
            action = MAKE_BARTER_ACTION;
        }
        buttonNext.setEnabled(true);
    }//GEN-LAST:event_jRadioButton2ActionPerformed

    /**
     * Records the set-password action only on the action menu; in a civ list this button only
     * enables Next.
     */
    private void jRadioButton1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jRadioButton1ActionPerformed
    {
        if (state == SELECTED_CIV) {
            action = SET_PASSWORD_ACTION;
        }
        buttonNext.setEnabled(true);
    }//GEN-LAST:event_jRadioButton1ActionPerformed

    final void exitForm(java.awt.event.WindowEvent evt)//GEN-FIRST:event_exitForm
    {
        System.exit(0);
    }//GEN-LAST:event_exitForm

    /**
     * Draws the screen for state. The list and password states only set up controls; the four
     * action states do their work at once with modal dialogs, then set state to SELECTED_CIV and
     * call setState again, which draws the action menu and goes no deeper. The chooser and the six
     * modal dialogs are created on every call, even for screens that do not use them.
     */
    private void setState() {
        javax.swing.JFileChooser chooser = new javax.swing.JFileChooser(prefs.get(PREF_NAME, null));
        ExtensionFileFilter DATfilter = new ExtensionFileFilter("DAT", StrConstants.STR_EXTENSION_DAT[language]);

        DiplomaticDialog diplomaticDialog = new DiplomaticDialog(this, true);
        MapCityDialog mapCityDialog = new MapCityDialog(this, true);
        UnitDialog unitDialog = new UnitDialog(this, true);
        OfferDialog dialogOffer = new OfferDialog(this, true);
        AutoMapDialog mapDialog = new AutoMapDialog(this, true);
        InfoDialog info = new InfoDialog(this, true);

        switch (state) {

            case INIT_STATE:
                hideAll();
                label.setVisible(true);
                label.setText(StrConstants.STR_WELCOME[language]);
                break;
            case SELECTED_FILE:
                hideAll();
                label.setVisible(true);
                label.setText(StrConstants.STR_SELECT_LEADER_NAME[language]);
                // names is kept for later screens, indexed by civ.
                names = data.getNameLeader();
                int i, j = 0;
                // Buttons are filled from the top in civ order, skipping empty names, and matching
                // records which civ each button shows. Example: names of "", A, "" and B fill
                // button 0 with civ 1 and button 1 with civ 3, each labelled with leader and tribe
                // name.
                for (i = 0; i < names.length; i++) {
                    if (names[i].length() > 0) {
                        jRadioButtonArray[j].setText(names[i] + " (" + data.getTribe(i).getNameTribe() + ")");
                        jRadioButtonArray[j].setVisible(true);
                        jRadioButtonArray[j].setEnabled(true);
                        matching[j] = i;
                        j++;
                    }
                }
                break;
            case SELECTED_CIV:
                hideAll();
                // names is indexed by civ and civSelected is a civ index, so the label shows the
                // chosen leader.
                label.setText(StrConstants.STR_WELCOME_LEADER[language] + names[civSelected]);
                label.setVisible(true);
                // The menu uses the first five buttons; buttons six and seven stay hidden from
                // hideAll.
                jRadioButton1.setVisible(true);
                jRadioButton2.setVisible(true);
                jRadioButton3.setVisible(true);
                jRadioButton4.setVisible(true);
                jRadioButton5.setVisible(true);
                jRadioButton1.setText(StrConstants.STR_SET_PASSWORD[language]);
                jRadioButton2.setText(StrConstants.STR_MAKE_BARTER[language]);
                jRadioButton3.setText(StrConstants.STR_VIEW_BARTER[language]);
                jRadioButton4.setText(StrConstants.STR_AUTO_MAP[language]);
                jRadioButton5.setText(StrConstants.STR_REPAIR[language]);
                break;
            case INTRO_PASSWORD:
                hideAll();
                // The label tells a first password apart from a password check.
                if (firstPassword) {
                    label.setText(StrConstants.STR_FIRST_PASSWORD[language]);
                } else {
                    label.setText(StrConstants.STR_PASSWORD[language]);
                }
                label.setVisible(true);
                textField.setVisible(true);
                textField.setEditable(true);
                textField.setText("");
                break;
            case RE_INTRO_PASSWORD:
                hideAll();
                // A first password asks for confirmation here; when a protected civ's password is
                // changed, this screen takes the new password and shows the first-password text.
                if (firstPassword) {
                    label.setText(StrConstants.STR_CONFIRM_PASSWORD[language]);
                } else {
                    label.setText(StrConstants.STR_FIRST_PASSWORD[language]);
                }
                label.setVisible(true);
                textField.setVisible(true);
                textField.setEditable(true);
                textField.setText("");
                break;
            case MAKE_OFFER:
                try {
                    // The three dialogs run in order and && stops at the first that returns false,
                    // so cancelling one skips the rest and saves nothing.
                    if (diplomaticDialog.show(offer, data, language) && mapCityDialog.show(offer, data, language) && unitDialog.show(offer, data, language)) {
                        // The suggested file name is the demander's tribe name followed by the
                        // printable turn number.
                        chooser.setSelectedFile(new File(data.getTribe(offer.getCivDemmander()).getNameTribe() + data.getTurnNumberPrintable()));
                        chooser.addChoosableFileFilter(DATfilter);
                        chooser.setFileFilter(DATfilter);
                        if (chooser.showSaveDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION) {
                            // For each government technology in the list getTechTributerDemmander
                            // returns, the user is asked about a revolution;
                            // setDemmanderRevolution is called once for each yes.
                            if (offer.getTechTributerDemmander() != null) {
                                Technology[] tech = offer.getTechTributerDemmander();
                                for (i = 0; i < tech.length; i++) {
                                    if (Rules.isGovernment(tech[i])) {
                                        if (javax.swing.JOptionPane.showConfirmDialog(null, StrConstants.STR_DO_YOU_WANT_A_REVOLUTION_WHEN_ACCEPT[language], StrConstants.STR_REVOLUTION[language], javax.swing.JOptionPane.YES_NO_OPTION) == javax.swing.JOptionPane.YES_OPTION) {
                                            offer.setDemmanderRevolution();
                                        }
                                    }
                                }
                            }

                            // The file is opened, emptied and written with writeExternal on an
                            // ObjectOutputStream; VIEW_OFFER reads such a file back with
                            // readExternal.
                            FileOutputStream fileOut = new FileOutputStream(chooser.getSelectedFile());
                            fileOut.getChannel().truncate(0L);
                            ObjectOutputStream out = new ObjectOutputStream(fileOut);
                            // The offer is stamped with the save's turn number, its signature and
                            // both civs' current gold only now, after every dialog and question.
                            offer.setTurnGame(data.getTurnNumber());
                            offer.setSignature(data.getSignature());
                            offer.setGoldDemmander(data.getTribe(offer.getCivDemmander()).getMoney());
                            offer.setGoldTributer(data.getTribe(offer.getCivTributer()).getMoney());
                            offer.writeExternal(out);
                            out.close();
                            showDone();
                        }
                        chooser.removeChoosableFileFilter(DATfilter);
                    }
                } catch (IOException e1) {
                    // An I/O or security failure only shows a message; the action menu follows in
                    // every case.
                    javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_IO_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                } catch (SecurityException e1) {
                    javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_SECURITY_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                }
                // Returning to the menu happens here for every outcome, including a cancelled
                // dialog or chooser.
                state = SELECTED_CIV;
                setState();
                break;
            case VIEW_OFFER:
                // No filter is set for this chooser, so every file is listed.
                if (chooser.showOpenDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION) {
                    try {
                        ObjectInputStream in = new ObjectInputStream(new FileInputStream(chooser.getSelectedFile()));
                        // Only classes under welteno, java.lang and java.util may be
                        // deserialized; the trailing !* rejects every other class. The filter is
                        // set before any object is read, so readExternal reads through it.
                        in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("welteno.**;java.lang.*;java.util.*;!*"));
                        // This local offer hides the field of the same name, so viewing an offer
                        // leaves the barter being built untouched. The loaded data is attached
                        // before readExternal runs.
                        Offer offer = new Offer();
                        offer.setData(data);
                        offer.readExternal(in);
                        in.close();
                        // Two checks run before the offer is shown: it must name the chosen civ as
                        // tributer, and checkOffer must pass; a failed checkOffer shows the
                        // offer's own error text.
                        if (offer.getCivTributer() != civSelected) {
                            javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_NOT_FOR_YOU[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        } else if (!offer.checkOffer()) {
                            javax.swing.JOptionPane.showMessageDialog(null, offer.getErrorMessage(language), StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        } else {
                            // The offer dialog opens with its last argument true, and the offer is
                            // applied only when it returns true.
                            if (dialogOffer.show(offer, data, language, true)) {
                                // For each technology in getTechDemmanderTributer, a government
                                // one asks about a revolution for the tributer, and one that
                                // isToSoldBarracks accepts shows a notice with the barracks name
                                // from the rules.
                                if (offer.getTechDemmanderTributer() != null) {
                                    Technology[] tech = offer.getTechDemmanderTributer();
                                    for (i = 0; i < tech.length; i++) {
                                        if (Rules.isGovernment(tech[i])) {
                                            if (javax.swing.JOptionPane.showConfirmDialog(null, StrConstants.STR_DO_YOU_WANT_A_REVOLUTION[language], StrConstants.STR_REVOLUTION[language], javax.swing.JOptionPane.YES_NO_OPTION) == javax.swing.JOptionPane.YES_OPTION) {
                                                offer.setTributerRevolution();
                                            }
                                        }
                                        if (Rules.isToSoldBarracks(tech[i])) {
                                            javax.swing.JOptionPane.showMessageDialog(null, data.getRules().getBarrackName() + StrConstants.STR_BARRACKS_TO_SELL[language], StrConstants.STR_INFO[language], javax.swing.JOptionPane.INFORMATION_MESSAGE);
                                        }
                                    }
                                }
                                // setOffer applies the offer to the loaded save and returns a
                                // possible second offer and any great-library technologies.
                                SetOfferReturned returned = data.setOffer(offer);
                                Offer offer2 = returned.offer2;
                                // With a second offer the user is told, then asked where to save
                                // it, and only a confirmed save writes that offer and then the NET
                                // file. Without one the NET file is written directly.
                                if (offer2 != null) {
                                    info.show(StrConstants.STR_SECOND_OFFER[language], language);
                                    chooser.setSelectedFile(new File(data.getTribe(offer.getCivDemmander()).getNameTribe() + data.getTurnNumberPrintable()));
                                    chooser.addChoosableFileFilter(DATfilter);
                                    chooser.setFileFilter(DATfilter);
                                    if (chooser.showSaveDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION) {
                                        FileOutputStream fileOut = new FileOutputStream(chooser.getSelectedFile());
                                        fileOut.getChannel().truncate(0L);
                                        ObjectOutputStream out2 = new ObjectOutputStream(fileOut);
                                        offer2.setSignature(data.getSignature());
                                        offer2.setGoldDemmander(data.getTribe(offer.getCivDemmander()).getMoney());
                                        offer2.setGoldTributer(data.getTribe(offer.getCivTributer()).getMoney());
                                        offer2.writeExternal(out2);
                                        out2.close();
                                        try (DataOutputStream netOut = new DataOutputStream(new FileOutputStream(netFile))) {
                                            data.writeExternal(netOut);
                                        }
                                    }
                                } else {
                                    try (DataOutputStream netOut = new DataOutputStream(new FileOutputStream(netFile))) {
                                        data.writeExternal(netOut);
                                    }
                                }
                                // The message names the great-library holder and then one
                                // technology per line. Example: with two technologies it reads the
                                // library text, a space, the tribe name, a line break, and the two
                                // names each followed by STR_NEW_LINE.
                                if (returned.greatLibraryThing) {
                                    String tempString = StrConstants.STR_GREAT_LIBRARY[language];
                                    tempString += " " + data.getTribe(data.whoHasGreatLibrary()).getNameTribe();
                                    tempString += StrConstants.STR_NEW_LINE;
                                    for (i = 0; i < returned.technologies.length; i++) {
                                        tempString += returned.technologies[i].getName();
                                        tempString += StrConstants.STR_NEW_LINE;
                                    }
                                    info.show(tempString, language);
                                }
                                showDone();
                            }
                        }
                    } catch (IOException e1) {
                        // Read, class and cast failures share the I/O message; a class outside the
                        // filter's allowed packages fails the read with an IOException and ends
                        // here too.
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_IO_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                    } catch (ClassNotFoundException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_IO_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                    } catch (SecurityException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_SECURITY_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                    } catch (NotOfferCheckedException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_NOT_GOOD_OFFER_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                    } catch (ClassCastException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_IO_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                    }
                }
                // Whether the offer was accepted, rejected, cancelled or failed, the wizard goes
                // back to the action menu.
                state = SELECTED_CIV;
                setState();
                break;
            case SELECT_TRIBUTER_CIV:
                hideAll();
                label.setText(StrConstants.STR_OPPOSITE_LEADER[language]);
                label.setVisible(true);
                // j restarts at 0 because this list replaces the leader list, and matching is
                // rebuilt to follow it.
                j = 0;
                boolean[] contacts = data.getTribe(civSelected).getContacts();
                for (i = 0; i < contacts.length; i++) {
                    // A civ gets a button only if the chosen one has contact with it, it has a
                    // leader name and it is not the chosen civ. Example: contacts true at 0, 2 and
                    // 4 with civSelected 2 and every name set lists civs 0 and 4 on buttons 0 and
                    // 1.
                    if ((contacts[i]) && (names[i].length() > 0) && (i != civSelected)) {
                        matching[j] = i;
                        jRadioButtonArray[j].setText(names[i] + " (" + data.getTribe(i).getNameTribe() + ")");
                        jRadioButtonArray[j].setVisible(true);
                        j++;
                    }
                }
                break;
            case AUTO_MAP:
                // The map dialog's result decides whether a file is asked for; its image is read
                // after it closes.
                if (mapDialog.show(civSelected, data, language)) {
                    ExtensionFileFilter JPEGfilter = new ExtensionFileFilter("JPEG", "JPEG");
                    // The DAT filter is offered in the list while the JPEG filter is the active
                    // one.
                    chooser.addChoosableFileFilter(DATfilter);
                    chooser.setFileFilter(JPEGfilter);
                    if (chooser.showSaveDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION) {
                        try {
                            File file = chooser.getSelectedFile();
                            File file2;
                            // The suffix is appended unless the path already contains .JPEG,
                            // compared with case: map becomes map.JPEG and map.JPEG stays, while
                            // map.jpg becomes map.jpg.JPEG.
                            if (file.toString().indexOf(".JPEG") == -1) {
                                file2 = new File(file.toString() + ".JPEG");
                            } else file2 = file;
                            // write the jpeg file
                            Iterator writers = ImageIO.getImageWritersByFormatName("jpg");
                            // The first JPEG writer ImageIO finds is used; explicit mode with
                            // quality 1.0 asks for the least compression.
                            ImageWriter writer = (ImageWriter) writers.next();
                            ImageWriteParam param = writer.getDefaultWriteParam();
                            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                            param.setCompressionQuality(1.0f);
                            // The try closes the output stream and the finally releases the
                            // writer, even when writing fails.
                            try (FileImageOutputStream imageOut = new FileImageOutputStream(file2)) {
                                writer.setOutput(imageOut);
                                writer.write(null, new IIOImage(mapDialog.getImage(), null, null), param);
                            } finally {
                                writer.dispose();
                            }
                            showDone();
                        } catch (IOException e1) {
                            javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_IO_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
                state = SELECTED_CIV;
                setState();
                break;

            case REPAIR:
                // Repair loads a second NET save, again with RULES.TXT and CITIES.BMP or
                // CITIES.GIF from its directory, checks it against the loaded one and lets
                // data.repair use it for the chosen civ. Unlike the first load, the directory is
                // not stored in the preferences and netFile keeps pointing at the loaded save.
                ExtensionFileFilter NETfilter = new ExtensionFileFilter("NET", StrConstants.STR_EXTENSION_NET[language]);
                chooser.addChoosableFileFilter(NETfilter);
                chooser.setFileFilter(NETfilter);
                // The notice is shown before the chooser opens.
                info.show(StrConstants.STR_FILE_BEFORE[language], language);
                int returnVal = chooser.showOpenDialog(this);
                chooser.removeChoosableFileFilter(NETfilter);
                if (returnVal == javax.swing.JFileChooser.APPROVE_OPTION) {
                    try {
                        File netFile2 = chooser.getSelectedFile();
                        String netFile2String = chooser.getSelectedFile().getPath();
                        if (netFile2String.lastIndexOf(System.getProperty("file.separator")) != -1) {
                            String rulesFileString = netFile2String.substring(0, netFile2String.lastIndexOf(System.getProperty("file.separator")));
                            String citiesFileStringBMP = netFile2String.substring(0, netFile2String.lastIndexOf(System.getProperty("file.separator")));
                            String citiesFileStringGIF = netFile2String.substring(0, netFile2String.lastIndexOf(System.getProperty("file.separator")));
                            rulesFileString += System.getProperty("file.separator") + "RULES.TXT";
                            citiesFileStringBMP += System.getProperty("file.separator") + "CITIES.BMP";
                            citiesFileStringGIF += System.getProperty("file.separator") + "CITIES.GIF";
                            rulesFile = new File(rulesFileString);

                            // Opening and reading follow the same order and error mapping as the
                            // first load in buttonNextActionPerformed.
                            DataInputStream netInput = new DataInputStream(new FileInputStream(netFile2));
                            DataInputStream rulesInput;
                            FileImageInputStream citiesFile;
                            boolean bmp = true;
                            try {
                                rulesInput = new DataInputStream(new FileInputStream(rulesFile));
                            } catch (FileNotFoundException e) {
                                throw new NotRulesFileFoundException();
                            }
                            try {
                                File citiesFileTMP = new File(citiesFileStringBMP);
                                if (!citiesFileTMP.exists()) {
                                    bmp = false;
                                    citiesFile = new FileImageInputStream(new File(citiesFileStringGIF));
                                } else {
                                    citiesFile = new FileImageInputStream(new File(citiesFileStringBMP));
                                }
                            } catch (FileNotFoundException e) {
                                throw new NotCitiesFormatException();
                            }
                            Civ2Data data2;
                            // ImageIO.read closes a GIF stream itself, so only a BMP stream is closed here.
                            try (netInput; rulesInput; FileImageInputStream bmpFile = bmp ? citiesFile : null) {
                                data2 = new Civ2Data(netInput, rulesInput, citiesFile, bmp);
                            }
                            // control holds in two cases. First case: loaded turn 10 with last
                            // mover 2, second file turn 9 with last mover 5, civSelected 3; 10
                            // equals 9 + 1, 5 >= 3 and 2 <= 3, so it holds. Second case: both
                            // files at turn 10, loaded last mover 4 and second file last mover 2;
                            // 4 > 2, so it holds.
                            boolean control;
                            // true when the second file is an earlier save than the loaded one
                            control = ((data.getTurnNumber() == data2.getTurnNumber() + 1) && (data2.getLastCivMoved() >= civSelected) && (data.getLastCivMoved() <= civSelected));
                            // second check if turns number are equal or not
                            control = control || ((data.getTurnNumber() == data2.getTurnNumber()) && (data.getLastCivMoved() > data2.getLastCivMoved()));
                            // The signatures must also be equal element by element. Only then is
                            // the loaded data repaired and written over netFile; the second file
                            // is only read.
                            if (Arrays.equals(data.getSignature(), data2.getSignature()) && control) {
                                data.repair(civSelected, data2);
                                try (DataOutputStream netOut = new DataOutputStream(new FileOutputStream(netFile))) {
                                    data.writeExternal(netOut);
                                }
                                showDone();
                            } else {
                                javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_NOT_LAST_TURN[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                            }
                        } else {
                            throw new NotRulesFileFoundException();
                        }
                    } catch (FileNotFoundException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_FILE_NOT_FOUND_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        state = INIT_STATE;
                    } catch (IOException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_IO_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        state = INIT_STATE;
                    } catch (NotNetFormatException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_NO_NET_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        state = INIT_STATE;
                    } catch (NotCitiesFormatException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_NO_CITIES_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        state = INIT_STATE;
                    } catch (NotRulesFileFoundException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_RULES_NOT_FOUND_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        state = INIT_STATE;
                    } catch (NotRulesFormatException e1) {
                        javax.swing.JOptionPane.showMessageDialog(null, StrConstants.STR_RULES_BAD_FORMAT_ERROR[language], StrConstants.STR_ERROR[language], javax.swing.JOptionPane.ERROR_MESSAGE);
                        state = INIT_STATE;
                    }


                }

                // The catches above set INIT_STATE, but this line replaces it, so every outcome
                // ends on the action menu with the loaded save kept.
                state = SELECTED_CIV;
                setState();
                break;
        }
    }

    /**
     * Tries the system look and feel; if it cannot be set the exception is ignored and the default
     * look stays. The frame is then made visible, its constructor having already drawn the welcome
     * screen.
     */
    public static void main(String args[]) {
        try {
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }
        new Launcher().show();
    }

    /**
     * Clears each radio button's selected flag, then passes the group's current selection, if
     * there is one, to ButtonGroup.setSelected with false.
     */
    public void releaseButtons() {
        for (int i = 0; i < jRadioButtonArray.length; i++) {
            jRadioButtonArray[i].setSelected(false);
        }
        if (buttonGroup1.getSelection() != null) {
            buttonGroup1.setSelected(buttonGroup1.getSelection(), false);
        }
    }

    public void activateOne() {
    }

}
