/*
 * File chooser filter that accepts directories and files ending in .csv, in any letter case.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

//Filtr plikow
public class FiltrPlikow extends FileFilter
{
public boolean accept(File f)
 {
 if (f.getName().toLowerCase().endsWith(".csv") || f.isDirectory())return true;
 else return false;
 }
public String getDescription()
 {
 return "Plik danych CSV"; 
 }

}
