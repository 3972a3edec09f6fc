/*
 * A Swing dialog that shows a diplomatic offer between two civilizations as localized text and
 * reports whether the player pressed Ok. Callers use show(Offer, Civ2Data, int, boolean), which
 * stores its arguments in fields, calls inizialite to set the button captions, the label and the
 * offer text, and then calls the inherited show. When the dialog is modal, that call blocks until
 * Ok, Cancel or the window's close box hides it, and buttonOkPushed is then returned. Each
 * localized string comes from a StrConstants array indexed by the stored language, and all
 * components sit at fixed pixel positions in a null layout.
 */
package welteno.games.civ2;

public class OfferDialog extends javax.swing.JDialog {

    private Civ2Data data;
    private Offer offer;
    /**
     * Index into every StrConstants array this dialog reads, so it must be in range for each of
     * them.
     */
    private int language = 0;
    /**
     * Set true only by the Ok handler and false only by the Cancel handler. Closing the window
     * leaves it as it was, which on a new dialog is false.
     */
    private boolean buttonOkPushed;
    /**
     * Read by inizialite to decide whether the Cancel button is shown.
     */
    private boolean twoButtons = false;

    /** Creates new form OfferDialog */
    public OfferDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new javax.swing.JScrollPane();
        textOffer = new javax.swing.JTextArea();
        label = new javax.swing.JLabel();
        buttonCancel = new javax.swing.JButton();
        buttonOk = new javax.swing.JButton();

        // With a null layout every component needs explicit bounds, which the setBounds calls
        // below supply.
        getContentPane().setLayout(null);

        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jScrollPane1.setViewportView(textOffer);

        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(0, 30, 420, 250);

        label.setText("jLabel1");
        getContentPane().add(label);
        label.setBounds(60, 10, 170, 16);

        buttonCancel.setText("jButton1");
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        getContentPane().add(buttonCancel);
        buttonCancel.setBounds(20, 300, 81, 26);

        buttonOk.setText("jButton1");
        buttonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonOkActionPerformed(evt);
            }
        });

        getContentPane().add(buttonOk);
        buttonOk.setBounds(330, 300, 81, 26);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a 420x360 dialog on the screen; for example, a 1920x1080 screen gives
        // x=(1920-420)/2=750 and y=(1080-360)/2=360.
        setBounds((screenSize.width-420)/2, (screenSize.height-360)/2, 420, 360);
    }//GEN-END:initComponents

    private void buttonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonCancelActionPerformed
        buttonOkPushed = false;
        // Hiding the dialog is what lets a blocked modal show call return, so the result field is
        // set before this.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_buttonCancelActionPerformed

    private void buttonOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonOkActionPerformed
        buttonOkPushed = true;
        setVisible(false);
        dispose();
    }//GEN-LAST:event_buttonOkActionPerformed

    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Unlike the button handlers, this leaves buttonOkPushed untouched.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
    public boolean show(Offer o,Civ2Data data,int lang,boolean twoButtons) {
        // The fields are assigned before inizialite because it reads all four of them.
        this.offer = o;
        this.data = data;
        language = lang;
        this.twoButtons = twoButtons;
        inizialite();
        // Blocks here only when the dialog was built as modal; otherwise the return below reads
        // the field before the user has chosen.
        super.show();
        return buttonOkPushed;
    }
    
    /**
     * Fills the text area in two halves: first the leader at getCivDemmander with the items in the
     * DemmanderTributer getters, then, after STR_DEMMAND, the leader at getCivTributer with the
     * items in the TributerDemmander getters. Each item is appended as a localized prefix, a name
     * and STR_NEW_LINE.
     */
    private void inizialite() {
        buttonOk.setText(StrConstants.STR_BUTTON_OK[language]);
        // When twoButtons is false only Ok is shown.
        if(twoButtons) buttonCancel.setText(StrConstants.STR_BUTTON_CANCEL[language]);
        // Setting visibility every time keeps Cancel hidden whenever twoButtons is false, even if
        // it was shown before.
        buttonCancel.setVisible(twoButtons);
        label.setText(StrConstants.STR_DO_YOU_ACCEPT[language]);
        
        
        // The civ index from the offer selects the leader name from the array returned by
        // getNameLeader.
        String text = data.getNameLeader()[offer.getCivDemmander()];
        text += StrConstants.STR_OFFER_YOU[language];
        text += offer.getGoldDemmanderTributer();
        text += StrConstants.STR_GOLD[language] + StrConstants.STR_NEW_LINE;
        // At most one treaty line is written: peace wins over alliance, and alliance wins over
        // cease-fire, when more than one flag is set.
        if(offer.getPeace()) {
            text += StrConstants.STR_PEACE_TEATRY[language] + StrConstants.STR_NEW_LINE;
        } else if(offer.getAlliance()) {
            text += StrConstants.STR_ALLIANCE_TEATRY[language] + StrConstants.STR_NEW_LINE;
        } else if(offer.getCeaseFire()) {
            text += StrConstants.STR_CEASE_FIRE_TEATRY[language] + StrConstants.STR_NEW_LINE;
        }
        Technology[] techDemmanderTributer = offer.getTechDemmanderTributer();
        // A null technology, city or unit array simply adds no lines.
        if(techDemmanderTributer != null) {
            for(int i=0;i<techDemmanderTributer.length;i++) {
                text += StrConstants.STR_SECRET_OF[language];
                text += techDemmanderTributer[i].getName();
                text += StrConstants.STR_NEW_LINE;
            }
        }
        City[] citiesDemmanderTributer = offer.getCitiesDemmanderTributer();
        if(citiesDemmanderTributer != null) {
            for(int i=0;i<citiesDemmanderTributer.length;i++) {
                text += StrConstants.STR_CITY_OF[language];
                text += citiesDemmanderTributer[i].getName();
                text += StrConstants.STR_NEW_LINE;
            }
        }
        if(offer.getTerrainMapDemmanderTributer())
            text += StrConstants.STR_HIS_TERRAIN_MAP[language] + StrConstants.STR_NEW_LINE;
        if(offer.getCitiesMapDemmanderTributer())
            text += StrConstants.STR_HIS_CITIES_MAP[language] + StrConstants.STR_NEW_LINE;
        if(offer.getUnitsMapDemmanderTributer())
            text += StrConstants.STR_HIS_UNITS_MAP[language] + StrConstants.STR_NEW_LINE;
        if(offer.getAllMapDemmanderTributer())
            text += StrConstants.STR_HIS_ALL_MAP[language] + StrConstants.STR_NEW_LINE;        
        boolean[] foreignsMapDemmanderTributer = offer.getForeignsMapDemmanderTributer();
        // Position i in the boolean array selects tribe i from data, so a true at index 2 adds a
        // line naming data.getTribe(2).
        for(int i=0;i<foreignsMapDemmanderTributer.length;i++) {
            if(foreignsMapDemmanderTributer[i])
                text += StrConstants.STR_HIS_FOREIGN_MAP[language] + data.getTribe(i).getNameTribe() +
                        StrConstants.STR_NEW_LINE;
        }
        // Units are named through the rules object rather than the unit itself, and each line ends
        // with the unit's coordinate as text.
        Unit units[] = offer.getUnitsDemmanderTributer();
        if(units != null) {
            for(int i=0;i<units.length;i++) {
                text += StrConstants.STR_A_UNIT[language];
                text += data.getRules().getName(units[i]);
                text += StrConstants.STR_AT[language] + units[i].getCoordinate().toString();
                text += StrConstants.STR_NEW_LINE;
            }
        }
        // The same units variable is reused for the confirmed list, whose lines use the same
        // format and follow the first list.
        units = offer.getUnitsDemmanderTributerConfirmed();
        if(units != null) {
            for(int i=0;i<units.length;i++) {
                text += StrConstants.STR_A_UNIT[language];
                text += data.getRules().getName(units[i]);
                text += StrConstants.STR_AT[language] + units[i].getCoordinate().toString();
                text += StrConstants.STR_NEW_LINE;
            }            
        }
        // Everything appended from here on describes the second half of the offer, the items in
        // the TributerDemmander getters.
        text += StrConstants.STR_DEMMAND[language];
        text += StrConstants.STR_GREAT_LEADER[language];
        text += data.getNameLeader()[offer.getCivTributer()];
                text += StrConstants.STR_NEW_LINE;
        text += offer.getGoldTributerDemmander();
        text += StrConstants.STR_GOLD[language] + StrConstants.STR_NEW_LINE;
        Technology[] techTributerDemmander = offer.getTechTributerDemmander();
        if(techTributerDemmander != null) {
            for(int i=0;i<techTributerDemmander.length;i++) {
                text += StrConstants.STR_SECRET_OF[language];
                text += techTributerDemmander[i].getName();
                text += StrConstants.STR_NEW_LINE;
            }
        }
        City[] citiesTributerDemmander = offer.getCitiesTributerDemmander();
        if(citiesTributerDemmander != null) {
            for(int i=0;i<citiesTributerDemmander.length;i++) {
                text += StrConstants.STR_CITY_OF[language];
                text += citiesTributerDemmander[i].getName();
                text += StrConstants.STR_NEW_LINE;
            }
        }
        if(offer.getTerrainMapTributerDemmander())
            text += StrConstants.STR_YOUR_TERRAIN_MAP[language] + StrConstants.STR_NEW_LINE;
        if(offer.getCitiesMapTributerDemmander())
            text += StrConstants.STR_YOUR_CITIES_MAP[language] + StrConstants.STR_NEW_LINE;
        if(offer.getUnitsMapTributerDemmander())
            text += StrConstants.STR_YOUR_UNITS_MAP[language] + StrConstants.STR_NEW_LINE;
        if(offer.getAllMapTributerDemmander())
            text += StrConstants.STR_YOUR_ALL_MAP[language] + StrConstants.STR_NEW_LINE;        
        boolean[] foreignsMapTributerDemmander = offer.getForeignsMapTributerDemmander();
        // Same tribe-index scheme as the first foreign-map loop, but with the STR_YOUR_FOREIGN_MAP
        // prefix.
        for(int i=0;i<foreignsMapTributerDemmander.length;i++) {
            if(foreignsMapTributerDemmander[i])
                text += StrConstants.STR_YOUR_FOREIGN_MAP[language] + data.getTribe(i).getNameTribe() + 
                        StrConstants.STR_NEW_LINE;
        }
        
        
        // The whole text is built as one string and set once, replacing any earlier contents.
        textOffer.setText(text);
        
    }
    
    
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        // Calls the inherited no-argument show, so inizialite never runs and the placeholder label
        // and button captions stay as set in initComponents.
        new OfferDialog(new javax.swing.JFrame(), true).show();
    }
    
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton buttonCancel;
    private javax.swing.JButton buttonOk;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel label;
    private javax.swing.JTextArea textOffer;
    // End of variables declaration//GEN-END:variables
    
}
