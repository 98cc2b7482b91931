// Stand-in for at.jta.Key (not in the repo): an open key of the Regor stand-in, holding its path.
package at.jta;

public class Key
{
  final String Sciezka;

  Key(String sciezka)
  {
    Sciezka=sciezka;
  }
}
