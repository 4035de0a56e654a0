/*
 * Shows a bingo card as a 3 by 9 grid of cells and keeps its three rows of numbers. Each input row
 * is spread over nine columns by decade, with 0 marking an empty slot. The row getters return only
 * the non-zero numbers, and comprobar marks the cells whose numbers are no longer in the given
 * drum.
 */
package zenlano;

import zenlano.gui.tablero.CeldaCarton;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class Carton extends JPanel {

    private int id;
    private Vector<Integer> superior;
    private Vector<Integer> medio;
    private Vector<Integer> inferior;
    /**
     * Holds the 27 cells in row order, top row first, in the same order they are added to the
     * grid.
     */
    private Vector<CeldaCarton> celdas;

    public Carton(int id, Vector<Integer> car1, Vector<Integer> car2, Vector<Integer> car3, int color) {
        celdas = new Vector<CeldaCarton>();
        this.id = id;
        superior = construirLinea(car1);
        medio = construirLinea(car2);
        inferior = construirLinea(car3);

        GridLayout la = new GridLayout(3, 9);
        this.setLayout(la);
        int num = 0;
        for (int x = 0; x < 3; x++) {
            // Fills the grid row by row; a 0 in a row becomes a cell with number 0, an empty slot.
            for (int y = 0; y < 9; y++) {
                if (x == 0) {
                    num = superior.get(y);
                }
                if (x == 1) {
                    num = medio.get(y);
                }
                if (x == 2) {
                    num = inferior.get(y);
                }
                CeldaCarton celda = new CeldaCarton(num, color);
                celdas.add(celda);
                this.add(celda);
            }
        }
        Border borde = new LineBorder(Color.black, 1, false);
        this.setBorder(borde);
    }

    public int getId() {
        return id;
    }

    /**
     * Puts each number in column number/10, so 7 goes to 0 and 45 to 4, while 90 joins 80 to 89 in
     * column 8. Two numbers from one decade share a column, so the later one wins. A value of 91
     * or more gives index 9 or higher, and set throws.
     */
    private Vector<Integer> construirLinea(Vector<Integer> linea) {
        Vector<Integer> cartonBueno = new Vector<Integer>(9);
        for (int x = 0; x < 9; x++) {
            cartonBueno.add(0);
        }
        for (int x = 0; x < linea.size(); x++) {
            if (linea.get(x) != 90) {
                int div = linea.get(x) / 10;
                cartonBueno.set(div, linea.get(x));
            } else {
                cartonBueno.set(8, linea.get(x));
            }
        }
        return cartonBueno;
    }

    Vector<Integer> getSuperior() {
        return lineaSinCeros(superior);
    }

    Vector<Integer> getMedio() {
        return lineaSinCeros(medio);
    }

    Vector<Integer> getInferior() {
        return lineaSinCeros(inferior);
    }

    private Vector<Integer> lineaSinCeros(Vector<Integer> linea) {
        // Keeps column order, so the numbers come back ascending by decade.
        Vector<Integer> out = new Vector<Integer>();
        for (int x = 0; x < linea.size(); x++) {
            if (linea.get(x) != 0) {
                out.add(linea.get(x));
            }
        }
        return out;
    }

    void comprobar(Vector<Integer> bombo) {
        for (int x = 0; x < celdas.size(); x++) {
            int num = celdas.get(x).getNumero();
            // Empty slots (0) are skipped; any other cell whose number is missing from the drum is
            // switched to used.
            if (num != 0) {
                if (!esta(num, bombo)) {
                    celdas.get(x).cambiaAUsado();
                }
            }
        }
    }

    private boolean esta(int num, Vector<Integer> bombo) {
        boolean esta = false;
        for (int x = 0; x < bombo.size(); x++) {
            if (bombo.get(x) == num) {
                esta = true;
            }
        }
        return esta;
    }
}
