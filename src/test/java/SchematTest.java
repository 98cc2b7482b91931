import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Schemat ukladu (TRYB_BASIC=false): komponenty z init_WizualKomponent, Konfig0 ze spakowanego grafika.dat. */
public class SchematTest {

    @Test
    public void SchematPokazujeRejestryObiektu() throws Exception {
        ApletUSER.TRYB_BASIC = false; // przed Kasandra.main; surefire daje tej klasie osobna JVM
        Program.Zaloguj("admin", "admin");
        Program.Polacz("Szkola");
        WizualKomponent tzew = ApletUSER.oknoWizual.getKomponent(ApletUSER.K_TZEW);
        assertEquals(1, tzew.Widoczny);
        assertTrue(Program.Czekaj(() -> tzew.Stan == -35, 5000));
    }
}
