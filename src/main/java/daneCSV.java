import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class daneCSV {
	
	List<Pole> dane = new ArrayList<Pole>();
	
	/**
	 * One CSV entry: the name from column 2 and the address from column 3.
	 */
	class Pole{
		
		String nazwa;
		int adress;
		
		Pole(String n,int a){
			adress=a;
			nazwa=n;
		}
		public String  toString(){return nazwa;}
		
	}
	
	public boolean wczytajDane(String nazwaPliku){
		BufferedReader plik;
		String pomocnicza;
		
		try {
			plik = new BufferedReader(new InputStreamReader(new FileInputStream(nazwaPliku)));
		} catch (FileNotFoundException e1) {
			return false;
		}
		// The old list is cleared only once the file opens, so a missing file keeps the previous
		// data.
		dane.clear();
		try {
			pomocnicza = plik.readLine();	
			 while (pomocnicza != null) {
				 System.out.println(pomocnicza);
				 // Only lines with at least two ';' are used; e.g. "x;Pompa;12" gives name
				 // "Pompa", address 12.
				 if(pomocnicza.indexOf(";")!=pomocnicza.lastIndexOf(";")){
					 // The limit -1 keeps an empty trailing column, so index 2 always exists.
					 String[] pomocniczaTalica=pomocnicza.split(";", -1);
					 System.out.println(pomocniczaTalica[1]);
					 System.out.println(pomocniczaTalica[2]);
					 // A line whose third column is empty or not a number is skipped, like a line
					 // with fewer fields.
					 try {
						 dane.add(new Pole(pomocniczaTalica[1], new Integer(pomocniczaTalica[2])));
					 } catch (NumberFormatException e) {
					 }
				 }
				 pomocnicza = plik.readLine();	
		        }
		} catch (IOException e) {
			// A read error fails the whole load rather than report a partial list.
			dane.clear();
		}		 
		try {
			plik.close();
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("błąd");
		}
		// True only when at least one entry was read.
		return !dane.isEmpty();
		
	}
}
