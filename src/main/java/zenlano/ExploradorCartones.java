/*
 * Muestra cuantos cartones hay en la base de datos y el carton cuyo numero se escribe.
 */
package zenlano;

import java.awt.Toolkit;

/**
 * Window that shows how many cartones the game holds and, on request, draws the carton whose
 * number is typed, one at a time in a single panel.
 */
public class ExploradorCartones extends javax.swing.JFrame {

    /**
     * Shared game model from the caller; only read here, for the carton count and for lookups by
     * number.
     */
    private Bingo bingo;

    public ExploradorCartones(Bingo bingo) {
        this.bingo = bingo;
        initComponents();
        // The count is read once, when the window is built, so cartones added later through
        // another window show up only when a new explorer is opened.
        total.setText("Cartones en la base de datos: " + bingo.getNumeroCartones());
        setTitle("Explorador de cartones");
        setIconImage(Toolkit.getDefaultToolkit().getImage("icono.png"));
        setLocationRelativeTo(null);
    }

    /**
     * Builds every component, so it must run before the constructor writes to total.
     */
    private void initComponents() {

        total = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        numCarton = new javax.swing.JTextField();
        mostrar = new javax.swing.JButton();
        cartonPanel = new javax.swing.JPanel();

        setName("Form"); // NOI18N

        total.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
        total.setName("total"); // NOI18N

        jLabel1.setText("Número de cartón:");
        jLabel1.setName("jLabel1"); // NOI18N

        numCarton.setName("numCarton"); // NOI18N
        // Pressing Enter in the number field runs the same action as the Mostrar button.
        numCarton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mostrarActionPerformed(evt);
            }
        });

        mostrar.setText("Mostrar");
        mostrar.setName("mostrar"); // NOI18N
        mostrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mostrarActionPerformed(evt);
            }
        });

        cartonPanel.setName("cartonPanel"); // NOI18N
        // The preferred size keeps room for a carton before any is shown, and the one-cell
        // GridLayout makes the single carton fill the whole panel.
        cartonPanel.setPreferredSize(new java.awt.Dimension(735, 257));
        cartonPanel.setLayout(new java.awt.GridLayout(1, 1));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(total)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addComponent(numCarton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(mostrar))
            .addComponent(cartonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(total)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(numCarton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(mostrar))
            .addComponent(cartonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

    private void mostrarActionPerformed(java.awt.event.ActionEvent evt) {
        // The shared reader shows its own error dialog and returns null for text that is not a
        // number or for a number with no carton, so here it is enough to stop and leave the
        // previous carton on screen.
        Integer numero = ComprobacionFrame.leerNumeroCarton(this, bingo, numCarton.getText());
        if (numero == null) {
            return;
        }
        // Se muestra una copia: el carton guardado no cambia de panel.
        cartonPanel.removeAll();
        // Removing before adding keeps exactly one carton in the panel, which is all its
        // one-by-one grid has room for.
        cartonPanel.add(bingo.getCartonCopia(numero, 0));
        // The panel's children change while the window is already showing, so revalidate lays out
        // the new carton and repaint clears whatever the old one left on screen.
        cartonPanel.revalidate();
        cartonPanel.repaint();
    }

    // Variables declaration - do not modify
    private javax.swing.JPanel cartonPanel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JButton mostrar;
    private javax.swing.JTextField numCarton;
    private javax.swing.JLabel total;
    // End of variables declaration
}
