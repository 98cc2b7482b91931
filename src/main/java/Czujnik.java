/*
 * Shows a sensor reading as text over a fixed background image, right-aligned in the control. The
 * value is checked against a valid range, StanMin to StanMax, and "Err" is shown outside it. It is
 * also checked against alarm limits, and the text turns red outside them. Constructors without
 * alarm limits reuse the valid range as the limits, and those without a color use green.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

//Klasa kontrolki do symbolu czujnika
public class Czujnik extends WizualKomponent
{
private static int H=26;
private static int W=76;
boolean X10;
/**
 * Alarm limits are compared against the raw Stan, so with X10 set a limit of 300 means 30.0.
 */
int Talmin=0;
int Talmax=0;
Color Kolor; 
String Jednostka="\u00b0C";

public Czujnik(int Ster,int Adres,int WspX,int WspY,boolean Format10,int Tmin,int Tmax,int Tallmin,int Tallmax,String Opis)
 {
 super(Ster,Adres,WspX,WspY,W,H,Opis);
 Stan=0;
 StanMin=Tmin;
 StanMax=Tmax;
 X10=Format10;
 Stan=-10;
 Talmin=Tallmin;
 Talmax=Tallmax;
 Kolor=Color.green;
 }

public Czujnik(int Ster,int Adres,int WspX,int WspY,boolean Format10,int Tmin,int Tmax,int Tallmin,int Tallmax,Color kolor,String Opis)
 {
 super(Ster,Adres,WspX,WspY,W,H,Opis);
 Stan=0;
 StanMin=Tmin;
 StanMax=Tmax;
 X10=Format10;
 Stan=-10;
 Talmin=Tallmin;
 Talmax=Tallmax;
 Kolor=kolor;
 } 

public Czujnik(int Ster,int Adres,int WspX,int WspY,boolean Format10,int Tmin,int Tmax, int Tallmin, int Tallmax, Color kolor,String Opis,String jednostka)
 {
 super(Ster,Adres,WspX,WspY,W,H,Opis);
 Stan=0;
 StanMin=Tmin;
 StanMax=Tmax;
 X10=Format10;
 Stan=-10;
 Talmin=Tallmin;
 Talmax=Tallmax;
 Kolor=kolor;
 Jednostka=jednostka;
 } 
public Czujnik(int Ster,int Adres,int WspX,int WspY,boolean Format10,int Tmin,int Tmax, String Opis)
 {
 super(Ster,Adres,WspX,WspY,W,H,Opis);
 Stan=0;
 StanMin=Tmin;
 StanMax=Tmax;
 X10=Format10;
 Stan=-10;
 Talmin=Tmin;
 Talmax=Tmax;
 Kolor=Color.green;
 }

public Czujnik(int Ster,int Adres,int WspX,int WspY,boolean Format10,int Tmin,int Tmax, Color kolor,String Opis)
 {
 super(Ster,Adres,WspX,WspY,W,H,Opis);
 Stan=0;
 StanMin=Tmin;
 StanMax=Tmax;
 X10=Format10;
 Stan=-10;
 Talmin=Tmin;
 Talmax=Tmax;
 Kolor=kolor;
 }

public Czujnik(int Ster,int Adres,int WspX,int WspY, boolean Format10,int Tmin,int Tmax, Color kolor,String Opis,String jednostka)
 {
 super(Ster,Adres,WspX,WspY,W,H,Opis);
 Stan=0;
 StanMin=Tmin;
 StanMax=Tmax;
 X10=Format10;
 Stan=-10;
 Talmin=Tmin;
 Talmax=Tmax;
 Kolor=kolor;
 Jednostka=jednostka;
 }

public void redraw()
 {
 Error=false;
 grafika.setPaint(Kolor);
 try
  {
  if (AdresMDB!=0)Stan=ApletUSER.SerwerMDB.getValue(Sterownik, AdresMDB); //Pobierz stan z bazy

  // An out-of-range value flags an error, which replaces the number with "Err" and paints it red
  // further down.
  if ((Stan<StanMin)||(Stan>StanMax))
   {
   Error=true;
   if (WidocznyGdyOK)Typ=TYP_WIDOCZNYGDYOK;
   else   Typ=TYP_NORMALNY;
   }
  else {Typ=TYP_NORMALNY;}
    
      
  Image img = Toolkit.getDefaultToolkit().getImage(ApletUSER.class.getResource("czujnik.jpg"));
  MediaTracker trop = new MediaTracker(OBSERWATOR_OBRAZOW);
  trop.addImage(img, 1);
  try {trop.waitForID(1);}catch(Exception e){};
  if (img!=null)grafika.drawImage(img, 0, 0, W, H,null);
  }
 catch (Exception e)
  {
  }
  
 String tekst=null;
 if (Error)tekst="Err";
 else
      {
      Error=false;
      float Temp=Stan;
      // With X10, raw 215 becomes 21.5 and shows as "21.5°C"; without it, 215 shows as "215.0°C"
      // because a float is printed.
      if (X10)Temp=Temp/10;
      tekst=String.valueOf(Temp)+Jednostka;
      }  
 
     
 Font f = new Font("Arial", Font.BOLD, FONT_SIZE);
 grafika.setFont(f);
 FontRenderContext context = grafika.getFontRenderContext();
 Rectangle2D bounds = f.getStringBounds(tekst, context);
 // x is the control width minus the text width. Drawing at x-7 leaves a 7-pixel right margin, and
 // the baseline sits 7 pixels above the bottom.
 double x = getWidth() - bounds.getWidth();
 // For example, with Talmin 50 and Talmax 300, a valid raw 320 is still painted red.
 if ((Stan>Talmax)||(Stan<Talmin)||(Error))grafika.setPaint(Color.red);
 
 grafika.drawString(tekst,(int)x-7,H-7);
 
 if (Select)
         {
         //Rysuj prostokat
         grafika.setPaint(K_ZNACZNIK);
         grafika.drawRect(0,0,W-1,H-1);
         grafika.drawLine(W/2,0,W/2,H);
         grafika.drawLine(0,H/2,W,H/2);
         }
 }
 
 public void setJednostka(String jednostka) {
	     Jednostka = jednostka;
	   }
}
