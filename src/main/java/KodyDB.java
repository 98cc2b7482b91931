public class KodyDB
{
 /**
  * Codes 201..209 identify database request types; 208 is the one the parameter change panel
  * sends.
  */
 public final static int DB_WYK_CZAS = 201; // panel wykres czas   - obsługa panelu
 public final static int DB_WYK_SR = 202; // panel wykres czasu+ wykres sr - obsługa panelu
 public final static int DB_READ_TEMP_WYK_SR = 203; // odczyt tempeartur dla wykresu srednich
 public final static int DB_READ_TEMP_WYK_CZAS = 204; // odczyt tempeartur dla wykresu czasu
 public final static int DB_READ_TEMP = 205; // uzupełnianie komponentów  - tekst
 public final static int DB_READ_PAR = 206; // zmiana parametrów
 public final static int DB_WRITE_CSV = 207; // eksport do csv
 public final static int DB_READ_CH_PAR = 208; // odczyt zmian parametrów 
 public final static int DB_READ_ERROR = 209; // odczyt błedów



} //  koniec public class KodyDB
