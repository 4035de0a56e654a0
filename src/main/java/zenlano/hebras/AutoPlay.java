/*
 * Runs a background loop that, while switched on, calls the view's sacarbola and then waits
 * timeout milliseconds; other threads turn it on and off through resume and pause, which share the
 * active flag with the loop.
 */
package zenlano.hebras;

import zenlano.ZenlanoView;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AutoPlay implements Runnable
{	
	private ZenlanoView caller;
	/**
	 * Volatile so the looping thread sees changes made by resume or pause from other threads.
	 */
	private volatile boolean active = false;
        
	/**
	 * Delay in milliseconds after each draw, so 3000 gives roughly one sacarbola call every three
	 * seconds.
	 */
	private int timeout = 3000;
	public AutoPlay(ZenlanoView in){
		caller = in;
	}
	@Override
	public void run()
	{
		System.out.println("Hebra corriendo");
            // The loop has no exit; an interrupt is only logged, so the thread keeps running.
            while (true)
            {
                if (active)
                {
                    System.out.println("Modo automatico activo");
                    caller.sacarbola();                    
                    try
                    {
                         Thread.sleep(timeout);
                    }
                    catch(InterruptedException ex)
                    {
                        Logger.getLogger(AutoPlay.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                // short pause between checks of the active flag
                try
                {
                    Thread.sleep(10);
                }
                catch(InterruptedException ex)
                {
                        Logger.getLogger(AutoPlay.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
    }
    public synchronized void resume()
    {
            active = true;
    }
    public synchronized void pause() {
			active = false;
}}
