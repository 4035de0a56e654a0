/*
 * Configuracion del juego: la voz que canta las bolas, los segundos entre bolas, el precio del
 * carton y los porcentajes de la linea y del bingo. Guardar las pone en vigor y las escribe en el
 * fichero de Opciones.
 */
package zenlano;

import java.awt.Toolkit;

import javax.swing.JOptionPane;

/**
 * Settings window: it loads the current Opciones into its fields, and on Guardar checks them,
 * stores them and closes.
 */
public class OpcionesFrame extends javax.swing.JFrame {

    /* Los tipos de voz en el orden de la lista: chico, chica, sin voz */
    private static final int[] VOCES = {0, 1, 3};

    /**
     * initComponents must come first, because the lines below fill fields it creates.
     */
    public OpcionesFrame() {
        initComponents();
        // Finds the list position of the stored voice code, for example code 3 gives index 2; a
        // code not in VOCES matches nothing and the list stays on its first entry, "Chico".
        for (int x = 0; x < VOCES.length; x++) {
            if (VOCES[x] == Opciones.getTipoVoz()) {
                voz.setSelectedIndex(x);
            }
        }
        tempo.setText("" + Opciones.getTempoBola());
        // The price is shown in Java's float form, with a point, for example "1.5".
        precio.setText("" + Opciones.getPrecioCarton());
        linea.setText("" + Opciones.getLineaPorcentage());
        bingo.setText("" + Opciones.getBingoPorcentage());
        setTitle("Configurar el Juego");
        setIconImage(Toolkit.getDefaultToolkit().getImage("icono.png"));
        setLocationRelativeTo(null);
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        voz = new javax.swing.JComboBox<String>();
        jLabel2 = new javax.swing.JLabel();
        tempo = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        precio = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        linea = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        // This bingo is the text field for the bingo percentage, not a game object.
        bingo = new javax.swing.JTextField();
        guardar = new javax.swing.JButton();

        setName("Form"); // NOI18N

        jLabel1.setText("Voz:");
        // The item order must match VOCES, since the selected index is turned into a voice code
        // through that array.
        voz.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Chico", "Chica", "Sin voz" }));
        voz.setName("voz"); // NOI18N

        jLabel2.setText("Segundos entre bolas:");
        tempo.setName("tempo"); // NOI18N

        jLabel3.setText("Precio del cartón (euros):");
        precio.setName("precio"); // NOI18N

        jLabel4.setText("Porcentaje para la línea:");
        linea.setName("linea"); // NOI18N

        jLabel5.setText("Porcentaje para el bingo:");
        bingo.setName("bingo"); // NOI18N

        guardar.setText("Guardar");
        guardar.setName("guardar"); // NOI18N
        guardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                guardarActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Two columns, labels and their fields, with the Guardar button aligned to the right edge
        // below them.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel5))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(voz, 0, 120, Short.MAX_VALUE)
                    .addComponent(tempo)
                    .addComponent(precio)
                    .addComponent(linea)
                    .addComponent(bingo)))
            .addComponent(guardar)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(voz, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(tempo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(precio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel4)
                .addComponent(linea, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel5)
                .addComponent(bingo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(guardar)
        );

        pack();
    }

    /**
     * Solo si todos los valores son numeros se cambian las opciones; si no, se avisa y no cambia
     * ninguna.
     */
    private void guardarActionPerformed(java.awt.event.ActionEvent evt) {
        // Declared outside the try so they are assigned only when all four values parse.
        int nuevoTempo;
        float nuevoPrecio;
        int nuevaLinea;
        int nuevoBingo;
        // All four values are parsed before any setter runs, so one bad field leaves every option
        // unchanged; no ranges are checked, so negative seconds or percentages above 100 are
        // accepted.
        try {
            nuevoTempo = Integer.parseInt(tempo.getText().trim());
            // Float.parseFloat needs a decimal point: "1.5" parses but "1,5" raises
            // NumberFormatException and shows the error.
            nuevoPrecio = Float.parseFloat(precio.getText().trim());
            nuevaLinea = Integer.parseInt(linea.getText().trim());
            nuevoBingo = Integer.parseInt(bingo.getText().trim());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Los segundos, el precio y los porcentajes deben ser números.", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Turns the list position into the stored code, for example index 2 ("Sin voz") becomes 3.
        Opciones.setTipoVoz(VOCES[voz.getSelectedIndex()]);
        Opciones.setTempoBola(nuevoTempo);
        Opciones.setPrecioCarton(nuevoPrecio);
        Opciones.setLineaPorcentage(nuevaLinea);
        Opciones.setBingoPorcentage(nuevoBingo);
        // Runs after every setter so the file gets the new values; a write error is only logged
        // and the window still closes.
        Opciones.saveSetting();
        dispose();
    }

    // Variables declaration - do not modify
    private javax.swing.JTextField bingo;
    private javax.swing.JButton guardar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JTextField linea;
    private javax.swing.JTextField precio;
    private javax.swing.JTextField tempo;
    private javax.swing.JComboBox<String> voz;
    // End of variables declaration
}
