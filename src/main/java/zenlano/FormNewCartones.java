/*
 * Alta de cartones en cartones.dat: un carton nuevo, con su numero y sus tres filas de cinco
 * numeros, o todos los cartones de otro fichero de cartones a partir de un numero dado.
 */
package zenlano;

import java.awt.Toolkit;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Form for adding cartones: the upper part builds one carton from a 3 by 5 grid of fields, and the
 * lower part imports a whole file starting at a given carton number.
 */
public class FormNewCartones extends javax.swing.JFrame {

    private Bingo bingo;

    public FormNewCartones(Bingo bingo) {
        this.bingo = bingo;
        initComponents();
        setTitle("Nuevos cartones");
        setIconImage(Toolkit.getDefaultToolkit().getImage("icono.png"));
    }

    /**
     * The constructor does not position the window; callers that want it centred call this once it
     * is built, when pack has already given it its size.
     */
    void centerMe() {
        setLocationRelativeTo(null);
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        numCarton = new JTextField();
        numerosPanel = new javax.swing.JPanel();
        // One field for each number of the carton, indexed [fila][x], with three rows of five.
        numeros = new JTextField[3][5];
        anadir = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel2 = new javax.swing.JLabel();
        desde = new JTextField();
        jLabel3 = new javax.swing.JLabel();
        fichero = new JTextField();
        examinar = new javax.swing.JButton();
        importar = new javax.swing.JButton();

        setName("Form"); // NOI18N

        jLabel1.setText("Número de cartón:");
        numCarton.setName("numCarton"); // NOI18N

        // Una fila del panel por cada fila del carton.
        numerosPanel.setLayout(new java.awt.GridLayout(3, 5, 4, 4));
        // GridLayout fills cells left to right and top to bottom, so adding in row-major order
        // puts numeros[fila][x] in row fila, column x of the panel.
        for (int fila = 0; fila < 3; fila++) {
            for (int x = 0; x < 5; x++) {
                numeros[fila][x] = new JTextField(3);
                // Component names join row and column, for example numeros[1][3] is named
                // "numero13".
                numeros[fila][x].setName("numero" + fila + x); // NOI18N
                numerosPanel.add(numeros[fila][x]);
            }
        }

        anadir.setText("Añadir cartón");
        anadir.setName("anadir"); // NOI18N
        anadir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                anadirActionPerformed(evt);
            }
        });

        jLabel2.setText("Importar desde el cartón:");
        desde.setName("desde"); // NOI18N

        jLabel3.setText("Fichero de cartones:");
        fichero.setName("fichero"); // NOI18N

        examinar.setText("Examinar...");
        examinar.setName("examinar"); // NOI18N
        examinar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                examinarActionPerformed(evt);
            }
        });

        importar.setText("Importar");
        importar.setName("importar"); // NOI18N
        importar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                importarActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addComponent(numCarton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(numerosPanel)
            .addComponent(anadir, javax.swing.GroupLayout.Alignment.TRAILING)
            .addComponent(jSeparator1)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel2)
                .addComponent(desde, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel3)
                .addComponent(fichero, javax.swing.GroupLayout.PREFERRED_SIZE, 200, Short.MAX_VALUE)
                .addComponent(examinar))
            .addComponent(importar, javax.swing.GroupLayout.Alignment.TRAILING)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(numCarton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(numerosPanel)
            .addComponent(anadir)
            .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(desde, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(fichero, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(examinar))
            .addComponent(importar)
        );

        pack();
    }

    /**
     * Lee un campo como numero entero; si esta vacio o no es un numero avisa y devuelve null.
     */
    private Integer leerNumero(JTextField campo, String nombre) {
        try {
            // Surrounding spaces are trimmed, so " 7 " reads as 7; zero and negative numbers pass
            // this check, and ranges are left to the caller.
            return Integer.parseInt(campo.getText().trim());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "El campo \"" + nombre + "\" debe ser un número.", "Error", JOptionPane.ERROR_MESSAGE);
            return null;
        }
    }

    private void anadirActionPerformed(java.awt.event.ActionEvent evt) {
        // Fields are read in order, card number first and then row by row, and the first
        // unreadable one stops the whole action with a message naming it, so nothing is saved from
        // a half-filled form.
        Integer numero = leerNumero(numCarton, "Número de cartón");
        if (numero == null) {
            return;
        }
        Vector<Vector<Integer>> filas = new Vector<Vector<Integer>>();
        for (int fila = 0; fila < 3; fila++) {
            Vector<Integer> linea = new Vector<Integer>();
            for (int x = 0; x < 5; x++) {
                // The message counts from one, so field [1][3] is reported as "fila 2, número 4".
                Integer n = leerNumero(numeros[fila][x], "fila " + (fila + 1) + ", número " + (x + 1));
                if (n == null) {
                    return;
                }
                linea.add(n);
            }
            filas.add(linea);
        }
        // The rows are checked before bingo is called, so only rows that pass this test reach
        // nuevoCarton.
        if (!filasValidas(filas)) {
            JOptionPane.showMessageDialog(this, "Cada fila necesita cinco números del 1 al 90, uno por decena.", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            // Any exception from saving is logged and reported, and the fields keep their values
            // so the user can correct them and try again.
            bingo.nuevoCarton(numero, filas.get(0), filas.get(1), filas.get(2));
            JOptionPane.showMessageDialog(this, "Cartón " + numero + " guardado.");
        } catch (Exception ex) {
            Logger.getLogger(FormNewCartones.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "No se pudo guardar el cartón " + numero + ".", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * El carton guarda un numero por decena en cada fila (el 90 con los 80): dos de la misma decena
     * comparten casilla y la fila queda corta, y una fila corta no se puede escribir en
     * cartones.dat sin dejarlo a medias.
     */
    private boolean filasValidas(Vector<Vector<Integer>> filas) {
        try {
            // The trial carton is built with number 0 only to see how the rows are placed, and it
            // is never passed to bingo.
            Carton prueba = new Carton(0, filas.get(0), filas.get(1), filas.get(2), 0);
            // Valid only if each of the three rows still holds five numbers after the carton has
            // placed them.
            return prueba.getSuperior().size() == 5 && prueba.getMedio().size() == 5 && prueba.getInferior().size() == 5;
        } catch (ArrayIndexOutOfBoundsException ex) {
            // An index error while building the trial carton is treated as invalid rows, so the
            // caller shows its message instead of the exception reaching the event thread.
            return false;
        }
    }

    private void examinarActionPerformed(java.awt.event.ActionEvent evt) {
        // The chooser opens in the working directory; cancelling it leaves the path field as it
        // was.
        JFileChooser selector = new JFileChooser(".");
        if (selector.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            fichero.setText(selector.getSelectedFile().getPath());
        }
    }

    /**
     * Imports cartones from the file named in the path field, starting at the number in desde,
     * then saves them all and reports how many were added.
     */
    private void importarActionPerformed(java.awt.event.ActionEvent evt) {
        Integer x = leerNumero(desde, "Importar desde el cartón");
        if (x == null) {
            // An unreadable start number stops the import before the file is touched.
            return;
        }
        // The count is taken before loading, so the difference afterwards is the number of new
        // cartones; for example 120 before and 150 after reports 30.
        int antes = bingo.getNumeroCartones();
        try {
            bingo.cargarCartonesDesde(x, fichero.getText());
            // Saving runs only if loading finished, because an IOException from loading jumps
            // straight to the catch; only IOException is caught here.
            bingo.guardarTodos();
            JOptionPane.showMessageDialog(this, "Cartones nuevos: " + (bingo.getNumeroCartones() - antes) + ".");
        } catch (IOException ex) {
            Logger.getLogger(FormNewCartones.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "No se pudo importar el fichero " + fichero.getText() + ".", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    // Variables declaration - do not modify
    private javax.swing.JButton anadir;
    private JTextField desde;
    private javax.swing.JButton examinar;
    private JTextField fichero;
    private javax.swing.JButton importar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JSeparator jSeparator1;
    private JTextField numCarton;
    private JTextField[][] numeros;
    private javax.swing.JPanel numerosPanel;
    // End of variables declaration
}
