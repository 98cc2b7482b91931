/**
 * Endless loop that, every AKTUAL_TIME milliseconds, moves the shared WizualPanel.Alpha by 0.075
 * to make emergency alerts pulse. While the visualization panel is visible, it then runs
 * InitWizual, drawWizualPanel, drawWizualKomponent and SetWizual in that order.
 */
class AktualizacjaTech implements Runnable {
    public static boolean AlphaPuls=true;
	public static int AKTUAL_TIME=250;
    public void run(){
       while(true){
           try{
           Thread.sleep(AKTUAL_TIME);
           }  catch(Exception e){}
           try{
        	   try{
        	// efekt pulsowania alertów awaryjnych
            if (AlphaPuls){
            	WizualPanel.Alpha+=0.075F;
            	if(WizualPanel.Alpha>0.6F){
            		AlphaPuls=false;
            	}	
            }else{
            	WizualPanel.Alpha-=0.075F;
            	if(WizualPanel.Alpha<0.3F){
            		AlphaPuls=true;
            	}	
            }
        	   }catch(Exception e){}
           if(ApletUSER.PanelWizualizacji.isVisible()){ 
           ApletUSER.oknoWizual.InitWizual();
           ApletUSER.drawWizualPanel();
           ApletUSER.oknoWizual.drawWizualKomponent();
           ApletUSER.oknoWizual.SetWizual();                         
           }
        }catch(Exception e){};    	   
        } 
    }
}
