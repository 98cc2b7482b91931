-- Dane serwera zastepczego (SerwerZastepczy): uzytkownicy, obiekty, wartosci startowe rejestrow
-- i archiwum. Wczytywane przy starcie i przy RESET_SERVER do bazy H2 w pamieci
-- (MODE=MySQL;DATABASE_TO_LOWER=TRUE). Nazwy obiektow w archiwum malymi literami, tak jak je
-- wysyla klient. Archiwum: dni stale z przeszlosci oraz dni liczone od CURRENT_DATE (dzis,
-- wczoraj, przedwczoraj i daty w biezacym roku), wiec dzisiejszy dzien zawsze ma wiersze.

-- uzytkownicy (OpisUzytkow): prawa 100 = administrator, 2 = odczyt bez zapisu i serwisu
CREATE TABLE uzytkownicy(id INT PRIMARY KEY, nazwa VARCHAR(32), haslo VARCHAR(32), grupa_min INT, grupa_max INT, prawa INT);
INSERT INTO uzytkownicy VALUES
 (1, 'admin', 'admin', 0, 99, 100),
 (2, 'gosc',  'gosc',  1, 1,  2);

-- obiekty (OpisSterownika + id, typ, grupa); odpowiada = FALSE: sterownik nie odpowiada
CREATE TABLE obiekty(id INT PRIMARY KEY, nazwa VARCHAR(32), typ VARCHAR(32), grupa INT, adres_ip VARCHAR(32), adres_mdb INT, odpowiada BOOLEAN);
INSERT INTO obiekty VALUES
 (1, 'Szkola',      'mr208_s625', 1, '127.0.0.1', 1, TRUE),
 (2, 'Przedszkole', 'mr208_s625', 1, '127.0.0.1', 2, TRUE),
 (3, 'Urzad',       'mr208_s625', 2, '127.0.0.1', 3, FALSE);

-- wartosci startowe rejestrow (adres 4000..4310); rejestry nie wymienione maja 0
CREATE TABLE rejestry_start(id_obiektu INT, adres INT, wartosc INT);
INSERT INTO rejestry_start VALUES
 (1,4000,30),  (2,4000,12),  (3,4000,47),   -- zegar: sekundy
 (1,4001,15),  (2,4001,16),  (3,4001,2),    -- minuty
 (1,4002,10),  (2,4002,10),  (3,4002,9),    -- godziny
 (1,4003,18),  (2,4003,18),  (3,4003,18),   -- dzien
 (1,4004,12),  (2,4004,12),  (3,4004,12),   -- miesiac
 (1,4005,2026),(2,4005,2026),(3,4005,2026), -- rok
 (1,4006,4),   (2,4006,4),   (3,4006,4),    -- dzien tygodnia (0 = poniedzialek)
 (1,4071,-35), (2,4071,-28), (3,4071,-41),  -- Temp. zewnetrzna (0,1 st.)
 (1,4171,-12), (2,4171,-10), (3,4171,-15),  -- Srednia temp. zewnetrzna
 (1,4074,385), (2,4074,362), (3,4074,401),  -- Temp. powrotu CO
 (1,4075,452), (2,4075,430), (3,4075,470),  -- Temp. obwodu CO1
 (1,4076,418), (2,4076,399), (3,4076,436),  -- Temp. obwodu CO2
 (1,4072,455), (2,4072,480), (3,4072,430),  -- Temp. bufora - dol
 (1,4073,512), (2,4073,540), (3,4073,498),  -- Temp. bufora - srodek
 (1,4122,85),  (2,4122,62),  (3,4122,40),   -- Temp. kolektora
 (1,4080,352), (2,4080,310), (3,4080,298),  -- Temp. powrotu kominka
 (1,4131,-370),(2,4131,-418),(3,4131,-390), -- Tkol-Tb1
 (1,4083,1),   (2,4083,1),   (3,4083,0),    -- Pompy CO
 (1,4087,1),   (2,4087,0),   (3,4087,2),    -- Zawor CO1
 (1,4089,0),   (2,4089,2),   (3,4089,0),    -- Zawor CO2
 (1,4085,0),   (2,4085,0),   (3,4085,1),    -- Zawor kominka
 (1,4084,1),   (2,4084,0),   (3,4084,0),    -- Zawor wspomagania
 (1,4170,0),   (2,4170,35),  (3,4170,0),    -- Pompa kolektora %
 (1,4180,1),   (2,4180,1),   (3,4180,1),    -- CO1 Ferie (0 = Tak, 1 = Nie)
 (1,4178,18),  (2,4178,17),  (3,4178,18),   -- CO1 Temp. ekonomiczna
 (1,4179,21),  (2,4179,22),  (3,4179,20),   -- CO1 Temp. komfortowa
 (1,4182,7),   (2,4182,6),   (3,4182,8),    -- CO1 Numer krzywej grzania
 (1,4183,75),  (2,4183,70),  (3,4183,80),   -- CO1 Maksymalna temp. OB
 (1,4187,120), (2,4187,90),  (3,4187,150),  -- CO1 Czas przejscia silownika
 (1,4186,150), (2,4186,200), (3,4186,125),  -- CO1 Wzmocnienie PI (0,01)
 (1,4185,300), (2,4185,240), (3,4185,360),  -- CO1 Czas calkowania PI
 (1,4190,1),   (2,4190,1),   (3,4190,0),    -- CO2 Ferie
 (1,4188,17),  (2,4188,18),  (3,4188,16),   -- CO2 Temp. ekonomiczna
 (1,4189,21),  (2,4189,20),  (3,4189,22),   -- CO2 Temp. komfortowa
 (1,4191,5),   (2,4191,6),   (3,4191,7),    -- CO2 Numer krzywej grzania
 (1,4192,60),  (2,4192,65),  (3,4192,70),   -- CO2 Maksymalna temp. OB
 (1,4196,120), (2,4196,120), (3,4196,90),   -- CO2 Czas przejscia silownika
 (1,4195,180), (2,4195,150), (3,4195,200),  -- CO2 Wzmocnienie PI
 (1,4194,300), (2,4194,360), (3,4194,240),  -- CO2 Czas calkowania PI
 (1,4158,0),   (2,4158,0),   (3,4158,1),    -- Program: obwod
 (1,4159,7),   (2,4159,7),   (3,4159,7),    -- Program: kopiowanie
 (1,4160,0),   (2,4160,0),   (3,4160,4),    -- Program: dzien tygodnia
 (1,4161,6),   (2,4161,6),   (3,4161,7),    -- Poczatek I przedzialu - godziny
 (1,4165,0),   (2,4165,30),  (3,4165,0),    -- Poczatek I przedzialu - minuty
 (1,4162,8),   (2,4162,16),  (3,4162,15),   -- Koniec I przedzialu - godziny
 (1,4166,30),  (2,4166,0),   (3,4166,30),   -- Koniec I przedzialu - minuty
 (1,4163,15),  (2,4163,0),   (3,4163,0),    -- Poczatek II przedzialu - godziny
 (1,4167,0),   (2,4167,0),   (3,4167,0),    -- Poczatek II przedzialu - minuty
 (1,4164,22),  (2,4164,0),   (3,4164,0),    -- Koniec II przedzialu - godziny
 (1,4168,0),   (2,4168,0),   (3,4168,0),    -- Koniec II przedzialu - minuty
 (1,4173,2),   (2,4173,1),   (3,4173,2),    -- Tryb Zima/Lato (0 Lato, 1 Zima, 2 Auto)
 (1,4172,16),  (2,4172,15),  (3,4172,17),   -- Temp. progu Zima/Lato
 (1,4174,1),   (2,4174,1),   (3,4174,1),    -- Biezacy tryb Zima/Lato
 (1,4125,1),   (2,4125,1),   (3,4125,1),    -- Kolektor: Ferie
 (1,4236,0),   (2,4236,0),   (3,4236,0),    -- Kolektor: Dni
 (1,4237,80),  (2,4237,75),  (3,4237,85),   -- Temp. max bufora
 (1,4147,45),  (2,4147,40),  (3,4147,50),   -- Temp. ferie dla bufora (5..4237)
 (1,4146,0),   (2,4146,1),   (3,4146,0),    -- Chlodzenie
 (1,4126,4),   (2,4126,3),   (3,4126,5),    -- Delta wylaczenia pKOL
 (1,4127,8),   (2,4127,7),   (3,4127,10),   -- Delta zalaczenia pKOL (4126..50)
 (1,4123,5),   (2,4123,0),   (3,4123,10),   -- Temp. minimalna kolektora
 (1,4124,120), (2,4124,110), (3,4124,130),  -- Temp. maksymalna kolektora
 (1,4128,30),  (2,4128,25),  (3,4128,30),   -- Obroty minimalne pKOL
 (1,4233,40),  (2,4233,38),  (3,4233,45),   -- Temp. minimalna powrotu
 (1,4234,50),  (2,4234,45),  (3,4234,55),   -- Temp. minimalna bufora
 (1,4228,55),  (2,4228,50),  (3,4228,60),   -- Minimalna temp. pow. KOM
 (1,4231,120), (2,4231,120), (3,4231,90),   -- KOM Czas przejscia silownika
 (1,4230,150), (2,4230,175), (3,4230,200),  -- KOM Wzmocnienie PI
 (1,4229,300), (2,4229,300), (3,4229,240),  -- KOM Czas calkowania PI
 (1,4148,1),   (2,4148,1),   (3,4148,1),    -- konfiguracja: obwod OB1
 (1,4149,1),   (2,4149,1),   (3,4149,1),    -- konfiguracja: obwod OB2
 (1,4232,1),   (2,4232,1),   (3,4232,1);    -- konfiguracja: kontrola powrotu kominka

-- archiwum: lista temperatur (1 = archiwizowana)
CREATE TABLE rejestry_mr208_s625(nazwa VARCHAR(32), archiwizacja INT);
INSERT INTO rejestry_mr208_s625 VALUES
 ('tzew',1), ('tzsr',0), ('tb1',1), ('tb2',1), ('tpowco',1), ('tco1',1), ('tco2',1), ('tkol',1), ('tpow_kom',1);

-- archiwum temperatur (0,1 st.), co godzine: dwa stale dni i trzy ostatnie dni do dzis
CREATE TABLE temperatury_mr208_s625(data DATE, czas TIME, nazwa_ster VARCHAR(32),
 tzew INT, tb1 INT, tb2 INT, tpowco INT, tco1 INT, tco2 INT, tkol INT, tpow_kom INT);
INSERT INTO temperatury_mr208_s625
SELECT d.data, TIME '00:00:00' + g.h * INTERVAL '1' HOUR, o.nazwa,
 o.tzew + CAST(30*SIN(PI()*(g.h-9)/12) AS INT) + 10*MOD(DAY_OF_MONTH(d.data),3),
 o.tb1 + CAST(20*COS(PI()*g.h/12) AS INT),
 o.tb2 + CAST(25*COS(PI()*g.h/12) AS INT),
 o.tpowco - CAST(20*SIN(PI()*(g.h-9)/12) AS INT),
 o.tco1 - CAST(30*SIN(PI()*(g.h-9)/12) AS INT),
 o.tco2 - CAST(30*SIN(PI()*(g.h-9)/12) AS INT),
 o.tkol + GREATEST(0, CAST(200*SIN(PI()*(g.h-8)/8) AS INT)),
 o.tpow_kom + CAST(40*SIN(PI()*g.h/6) AS INT)
FROM (VALUES (DATE '2026-11-16'), (DATE '2026-11-17'), (CURRENT_DATE - 2), (CURRENT_DATE - 1), (CURRENT_DATE)) d(data),
 SYSTEM_RANGE(0, 23) g(h),
 (VALUES ('szkola', -35, 455, 512, 385, 452, 418, 85, 352),
         ('przedszkole', -28, 480, 540, 362, 430, 399, 62, 310),
         ('urzad', -41, 430, 498, 401, 470, 436, 40, 298)) o(nazwa, tzew, tb1, tb2, tpowco, tco1, tco2, tkol, tpow_kom);

-- poczatek biezacego roku (awarie i zmiany parametrow w biezacym roku, nie pozniej niz dzis)
SET @poczatek_roku = DATEADD(DAY, 1 - DAY_OF_YEAR(CURRENT_DATE), CURRENT_DATE);

-- awarie: stat_kom "Brak..."/"Niedos..." = komunikacja, stat_reg ", Status:E..." = sterownik
CREATE TABLE awarie(data DATE, czas TIME, nazwa_ster VARCHAR(32), stat_kom VARCHAR(64), stat_reg VARCHAR(64));
INSERT INTO awarie VALUES
 (DATE '2025-11-20', '22:40:00', 'szkola', 'Brak komunikacji', ''),
 (@poczatek_roku, '03:12:40', 'szkola', 'Brak komunikacji', ''),
 (GREATEST(@poczatek_roku, CURRENT_DATE - 45), '14:05:10', 'szkola', 'OK', ', Status:E1 awaria czujnika TZEW'),
 (GREATEST(@poczatek_roku, CURRENT_DATE - 2), '06:30:00', 'szkola', 'Niedostępny sterownik', ''),
 (CURRENT_DATE, '01:15:00', 'szkola', 'OK', ', Status:E3 awaria czujnika TKOL'),
 (@poczatek_roku, '05:00:00', 'przedszkole', 'OK', ', Status:E2 awaria czujnika TB1'),
 (GREATEST(@poczatek_roku, CURRENT_DATE - 20), '18:45:00', 'przedszkole', 'Brak komunikacji', ''),
 (@poczatek_roku, '00:30:00', 'urzad', 'Niedostępny sterownik', ''),
 (GREATEST(@poczatek_roku, CURRENT_DATE - 1), '23:10:00', 'urzad', 'Brak komunikacji', ''),
 (CURRENT_DATE, '00:10:00', 'urzad', 'Brak komunikacji', '');

-- zmiany parametrow: kazdy wiersz to stan wszystkich parametrow w chwili zapisu
CREATE TABLE parametry_mr208_s625(data DATE, czas TIME, nazwa_ster VARCHAR(32),
 par_co1_teko INT, par_co1_tkmf INT, par_co1_krzywa INT, par_co1_tmax INT,
 par_co2_teko INT, par_co2_tkmf INT, par_co2_krzywa INT, par_co2_tmax INT,
 par_tempzl INT, par_tryb_zla INT, par_kol_tmaxbuf INT);
INSERT INTO parametry_mr208_s625 VALUES
 (DATE '2025-10-01', '08:00:00', 'szkola', 18, 20, 6, 75, 17, 20, 5, 60, 15, 2, 80),
 (@poczatek_roku, '08:00:00', 'szkola', 18, 20, 7, 75, 17, 20, 5, 60, 16, 2, 80),
 (GREATEST(@poczatek_roku, CURRENT_DATE - 30), '10:20:00', 'szkola', 18, 21, 7, 75, 17, 20, 5, 60, 16, 2, 80),
 (GREATEST(@poczatek_roku, CURRENT_DATE - 3), '12:00:00', 'szkola', 18, 21, 7, 75, 17, 21, 5, 60, 16, 2, 80),
 (@poczatek_roku, '09:00:00', 'przedszkole', 17, 22, 6, 70, 18, 20, 6, 65, 15, 2, 75),
 (GREATEST(@poczatek_roku, CURRENT_DATE - 10), '07:45:00', 'przedszkole', 17, 22, 6, 70, 18, 20, 6, 65, 15, 1, 75),
 (@poczatek_roku, '11:00:00', 'urzad', 18, 20, 8, 80, 16, 22, 7, 70, 17, 2, 85);
