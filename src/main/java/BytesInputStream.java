/*
 * Reads values from a byte array handed over with reset, in big-endian order (as DataInputStream).
 */
import java.io.EOFException;
import java.io.IOException;

class BytesInputStream {
    private byte[] bufor;
    private int    ilosc;     // liczba ważnych bajtów w buforze
    private int    pozycja;   // indeks następnego bajtu do odczytu

    public BytesInputStream(int rozmiar) {
        bufor = new byte[rozmiar];
    }

    /**
     * Reads from dane instead of the own buffer: the first ilosc bytes, from the start.
     */
    public void reset(byte[] dane, int ilosc) {
        bufor   = dane;
        this.ilosc = ilosc;
        pozycja = 0;
    }

    /**
     * Four bytes, most significant first; fewer than four left throws EOFException.
     */
    public int readInt() throws IOException {
        if (ilosc - pozycja < 4) throw new EOFException();
        int wynik = 0;
        for (int i = 0; i < 4; i++) wynik = (wynik << 8) | (bufor[pozycja++] & 0xFF);
        return wynik;
    }
}
