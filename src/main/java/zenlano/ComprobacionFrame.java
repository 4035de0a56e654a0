/*
 * Pide el numero de un carton y comprueba si canta linea o bingo con las bolas jugadas. El
 * resultado se muestra en un ResultadoFrame con el carton en el color de la partida.
 */
package zenlano;

import java.awt.Component;
import java.awt.Toolkit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class ComprobacionFrame extends javax.swing.JFrame {

    private Bingo bingo;
    private boolean isBingo;
    private int color;

    public ComprobacionFrame(Bingo bingo, boolean isBingo, int color) {
        this.bingo = bingo;
        this.isBingo = isBingo;
        this.color = color;
        initComponents();
        if (isBingo) {
            setTitle("Comprobar bingo");
        } else {
            setTitle("Comprobar línea");
        }
        setIconImage(Toolkit.getDefaultToolkit().getImage("icono.png"));
        setLocationRelativeTo(null);
    }

    /**
     * Devuelve el numero de carton escrito, o null tras avisar si no es un numero o no hay carton
     * con ese numero.
     */
    static Integer leerNumeroCarton(Component padre, Bingo bingo, String texto) {
        int numero;
        try {
            numero = Integer.parseInt(texto.trim());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(padre, "Escriba el número del cartón.", "Error", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        if (bingo.getCarton(numero) == null) {
            JOptionPane.showMessageDialog(padre, "El cartón " + numero + " no existe.", "Error", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        return numero;
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        numCarton = new javax.swing.JTextField();
        comprobar = new javax.swing.JButton();

        setName("Form"); // NOI18N

        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
        jLabel1.setText("Número de cartón:");
        jLabel1.setName("jLabel1"); // NOI18N

        numCarton.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 18));
        numCarton.setName("numCarton"); // NOI18N
        // Enter en el campo comprueba igual que el boton.
        numCarton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comprobarActionPerformed(evt);
            }
        });

        comprobar.setText("Comprobar");
        comprobar.setName("comprobar"); // NOI18N
        comprobar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comprobarActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
            .addComponent(jLabel1)
            .addComponent(numCarton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(comprobar)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(jLabel1)
            .addComponent(numCarton)
            .addComponent(comprobar)
        );

        pack();
    }

    /**
     * Un texto que no es numero, o un numero sin carton, recibe un aviso: comprobarLinea fallaria
     * con un carton que no existe.
     */
    private void comprobarActionPerformed(java.awt.event.ActionEvent evt) {
        Integer numero = leerNumeroCarton(this, bingo, numCarton.getText());
        if (numero == null) {
            return;
        }
        boolean acierto;
        if (isBingo) {
            acierto = bingo.comprobarBingo(numero);
        } else {
            acierto = bingo.comprobarLinea(numero);
        }
        try {
            ResultadoFrame resultado = new ResultadoFrame(bingo, numero, isBingo, acierto, color);
            resultado.setVisible(true);
            dispose();
        } catch (Exception ex) {
            Logger.getLogger(ComprobacionFrame.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "No se pudo mostrar el resultado: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    // Variables declaration - do not modify
    private javax.swing.JButton comprobar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField numCarton;
    // End of variables declaration
}
