/*
 * Starts the wind generator: a shared speed value and run flag feed both a slider window that sets
 * the speed and a socket daemon that serves it.
 */
package simulator;

import simulator.common.Constant;
import simulator.windgenerator.WSRun;
import simulator.windgenerator.WindGeneratorDaemon;
import simulator.windgenerator.WindGeneratorFrame;
import simulator.windgenerator.WindSpeed;

public class WindGenerator {

 public static void main(String[] args) {
   WSRun wsRun = new WSRun(true);
   WindSpeed ws = new WindSpeed(Constant.DEFAULT_WIND_SPEED);
   WindGeneratorFrame wgf = new WindGeneratorFrame(ws,wsRun);
   wgf.setVisible(true);
   WindGeneratorDaemon wgd = new WindGeneratorDaemon(ws,wsRun);
   wgd.start();
 }
}
