/*
 * A 90-number board drawn as a 9×10 grid of Celda cells. The vector keeps cell n at index n, so
 * cambiarEstado(n) and ponerInactivo(n) find it without any offset. resetTablero returns every
 * cell to its unmarked color.
 */
package zenlano.gui.tablero;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class JTablero extends JPanel{

	private Vector<Celda> tablero;
	
	public JTablero() {
		super();
		tablero= new Vector<>(); 
		// All 91 slots start as null. Each add(x, ...) inserts and shifts the nulls to the right,
		// so cell n still ends at index n while the vector grows to 181 entries. That is why
		// setAutoFontSize loops to size() and skips nulls.
		tablero.setSize(91);
		this.setLayout(new GridLayout(9,10));

		// cells are stored at the index of their number; index 0 stays empty
		for (int x=1;x<=90;x++) {
			Celda elemento = new Celda(x);
			tablero.add(x,elemento);
			add(elemento);		
		}
		Border borde = new LineBorder(Color.black,2,false);
		setBorder(borde);
	}

	public void setVisible(boolean valor) {
		for (int x=1;x<=90;x++) {
			tablero.elementAt(x).setVisible(valor);
		}
		super.setVisible(valor);
	}

	/**
	 * num must be between 1 and 90; 0 or a value from 91 to 180 reaches a null entry and throws.
	 */
	public void cambiarEstado(int num) {
			tablero.elementAt(num).cambiaAUsado();
		
	}
	
	public void resetTablero() {
		for (int x=1;x<=90;x++) {
			this.ponerInactivo(x);
		}
	}

	public void ponerInactivo(int x) {
		tablero.elementAt(x).ponerInactivo();
	}
	
	public void setAutoFontSize(Dimension di){
		if (tablero != null){
			for (int x = 1; x < tablero.size(); x++) {
				Celda celda = tablero.elementAt(x);
				if (celda != null) {
					celda.setAutoFontSize(di);
				}
			}
		}
	}
}
