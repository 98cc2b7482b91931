/*
 * Builds an identification string from the Windows registry. It joins the given name, the OS
 * product name, the product ID, and the first processor's FeatureSet and Identifier with "::".
 * Each value is read in its own try block, so a missing value drops only that piece and its
 * separator. If every read fails, or Regor could not be created, the result is just the name
 * followed by "::".
 */
import at.jta.Key;
import at.jta.Regor;

public class RegReader
{
/**
  Definition of Variables
*/

  private Regor Rejestr;

  private String Nazwa="";

/**
    Constructor
*/

public RegReader(String Name)
{
  try
  {
Nazwa=Name;
Rejestr = new Regor();
  }
  catch (Exception e)
  {
log("ERROR init");
  }
}
/**
    GetRegKey
*/
  public String GetRegKey()
{
  byte[] reg_sz=(byte[])null;
  String Value1="";
  Key Klucz1=null;
  // read ProductName
  try
  {
Klucz1=Rejestr.openKey(Regor.HKEY_LOCAL_MACHINE,"SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion\\",Regor.KEY_READ);
reg_sz=Rejestr.readValue(Klucz1,"ProductName");
Rejestr.closeKey(Klucz1);
Value1=new String(reg_sz)+"::";
  }
  catch (Exception e)
  {
log("read 1");
  }
  // read ProductId
  try
  {
Klucz1=Rejestr.openKey(Regor.HKEY_LOCAL_MACHINE,"SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion\\",Regor.KEY_READ);
reg_sz=Rejestr.readValue(Klucz1,"ProductId");
Rejestr.closeKey(Klucz1);
Value1=Value1+new String(reg_sz)+"::";
  }
  catch (Exception e)
  {
log("read 1");
  }
  // read FeatureSet
  try
  {
Klucz1=Rejestr.openKey(Regor.HKEY_LOCAL_MACHINE,"HARDWARE\\DESCRIPTION\\System\\CentralProcessor\\0\\",Regor.KEY_READ);
// Unlike the others, FeatureSet is read with readDword and appended directly, instead of being
// converted from a byte array with the platform charset.
Value1=Value1+Rejestr.readDword(Klucz1,"FeatureSet")+"::";
Rejestr.closeKey(Klucz1);
  }
  catch (Exception e)
  {
       log("read 3");
  }
  // read Identifier
  try
  {
Klucz1=Rejestr.openKey(Regor.HKEY_LOCAL_MACHINE,"HARDWARE\\DESCRIPTION\\System\\CentralProcessor\\0\\",Regor.KEY_READ);
reg_sz=Rejestr.readValue(Klucz1,"Identifier");
Rejestr.closeKey(Klucz1);
Value1=Value1+new String(reg_sz);
  }
  catch (Exception e)
  {
log("read 4");
  }
  return Nazwa+"::"+Value1;
}


    public static void log(String x){
    }
}
