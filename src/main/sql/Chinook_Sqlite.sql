-- Sample database of a small music store (all rows invented for this project).
BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE Artist (
    ArtistId INTEGER PRIMARY KEY,
    Name TEXT NOT NULL
);
INSERT INTO Artist VALUES (1, 'The Quiet Harbour');
INSERT INTO Artist VALUES (2, 'Mina Torres');
INSERT INTO Artist VALUES (3, 'Copper Lanterns');
INSERT INTO Artist VALUES (4, 'Northwind Brass Band');
INSERT INTO Artist VALUES (5, 'Elio Varga Trio');
INSERT INTO Artist VALUES (6, 'Saltmarsh Choir');

CREATE TABLE Album (
    AlbumId INTEGER PRIMARY KEY,
    Title TEXT NOT NULL,
    ArtistId INTEGER NOT NULL REFERENCES Artist (ArtistId)
);
INSERT INTO Album VALUES (1, 'Low Tide Letters', 1);
INSERT INTO Album VALUES (2, 'Lighthouse Keeper', 1);
INSERT INTO Album VALUES (3, 'Paper Moons', 2);
INSERT INTO Album VALUES (4, 'Embers and Rain', 3);
INSERT INTO Album VALUES (5, 'Marching North', 4);
INSERT INTO Album VALUES (6, 'Blue Hour Sessions', 5);
INSERT INTO Album VALUES (7, 'Late Train Home', 2);

CREATE TABLE Genre (
    GenreId INTEGER PRIMARY KEY,
    Name TEXT NOT NULL
);
INSERT INTO Genre VALUES (1, 'Rock');
INSERT INTO Genre VALUES (2, 'Jazz');
INSERT INTO Genre VALUES (3, 'Folk');
INSERT INTO Genre VALUES (4, 'Pop');
INSERT INTO Genre VALUES (5, 'Classical');
INSERT INTO Genre VALUES (6, 'Reggae');

CREATE TABLE Track (
    TrackId INTEGER PRIMARY KEY,
    Name TEXT NOT NULL,
    AlbumId INTEGER REFERENCES Album (AlbumId),
    GenreId INTEGER REFERENCES Genre (GenreId),
    Composer TEXT,
    Milliseconds INTEGER NOT NULL,
    UnitPrice REAL NOT NULL
);
INSERT INTO Track VALUES (1, 'Harbour Lights', 1, 1, 'Dana Reyes', 254000, 0.99);
INSERT INTO Track VALUES (2, 'Blue Anchor', 1, 1, 'Dana Reyes', 312500, 0.99);
INSERT INTO Track VALUES (3, 'Salt in the Wind', 2, 3, 'Dana Reyes', 198400, 0.99);
INSERT INTO Track VALUES (4, 'Keeper of the Flame', 2, 3, 'Tom Ashby', 341200, 1.29);
INSERT INTO Track VALUES (5, 'Paper Moons', 3, 4, 'Mina Torres', 221000, 0.99);
INSERT INTO Track VALUES (6, 'Blue Umbrella', 3, 4, NULL, 187300, 0.99);
INSERT INTO Track VALUES (7, 'Ember Song', 4, 1, 'Lars Kettle', 405600, 1.29);
INSERT INTO Track VALUES (8, 'Rain on Tin', 4, 1, NULL, 276800, 0.99);
INSERT INTO Track VALUES (9, 'Northern March', 5, 5, 'Ivo Brandt', 233000, 0.99);
INSERT INTO Track VALUES (10, 'Parade Rest', 5, 5, 'Ivo Brandt', 301900, 1.29);
INSERT INTO Track VALUES (11, 'Blue Hour', 6, 2, 'Elio Varga', 458300, 1.29);
INSERT INTO Track VALUES (12, 'Midnight Walk', 6, 2, NULL, 362100, 1.29);
INSERT INTO Track VALUES (13, 'Late Train Home', 7, 4, 'Mina Torres', 243500, 0.99);
INSERT INTO Track VALUES (14, 'Window Seat', 7, 4, NULL, 205700, 0.99);

CREATE TABLE Customer (
    CustomerId INTEGER PRIMARY KEY,
    FirstName TEXT NOT NULL,
    LastName TEXT NOT NULL,
    Company TEXT,
    City TEXT,
    Country TEXT,
    Email TEXT
);
INSERT INTO Customer VALUES (1, 'Ana', 'Lindqvist', 'Nordic Sound AB', 'Stockholm', 'Sweden', 'ana.lindqvist@nordicsound.example');
INSERT INTO Customer VALUES (2, 'Marc', 'Dubois', 'Studio Lumiere', 'Lyon', 'France', 'marc@lumiere.example');
INSERT INTO Customer VALUES (3, 'Priya', 'Nair', 'Tidewater Media', 'Toronto', 'Canada', 'priya.nair@tidewater.example');
INSERT INTO Customer VALUES (4, 'Jonas', 'Weber', NULL, 'Hamburg', 'Germany', 'jonas.weber@mail.example');
INSERT INTO Customer VALUES (5, 'Chloe', 'Martin', NULL, 'Montreal', 'Canada', 'chloe.martin@mail.example');
INSERT INTO Customer VALUES (6, 'Diego', 'Alvarez', 'Ritmo Records', 'Madrid', 'Spain', 'diego@ritmo.example');
INSERT INTO Customer VALUES (7, 'Hannah', 'Berg', NULL, 'Berlin', 'Germany', 'hannah.berg@mail.example');
INSERT INTO Customer VALUES (8, 'Liam', 'Walsh', NULL, 'Dublin', 'Ireland', NULL);
INSERT INTO Customer VALUES (9, 'Sofia', 'Rossi', 'Ventiquattro Srl', 'Milan', 'Italy', 'sofia.rossi@ventiquattro.example');
INSERT INTO Customer VALUES (10, 'Ethan', 'Clarke', NULL, 'Toronto', 'Canada', 'ethan.clarke@mail.example');

CREATE TABLE Invoice (
    InvoiceId INTEGER PRIMARY KEY,
    CustomerId INTEGER NOT NULL REFERENCES Customer (CustomerId),
    InvoiceDate TEXT NOT NULL,
    BillingCity TEXT,
    BillingCountry TEXT,
    Total REAL NOT NULL
);
INSERT INTO Invoice VALUES (1, 1, '2015-01-04', 'Stockholm', 'Sweden', 3.96);
INSERT INTO Invoice VALUES (2, 3, '2015-01-11', 'Toronto', 'Canada', 1.98);
INSERT INTO Invoice VALUES (3, 5, '2015-02-02', 'Montreal', 'Canada', 5.94);
INSERT INTO Invoice VALUES (4, 4, '2015-02-15', 'Hamburg', 'Germany', 0.99);
INSERT INTO Invoice VALUES (5, 1, '2015-03-01', 'Stockholm', 'Sweden', 2.58);
INSERT INTO Invoice VALUES (6, 9, '2015-03-09', 'Milan', 'Italy', 8.91);
INSERT INTO Invoice VALUES (7, 10, '2015-04-12', 'Toronto', 'Canada', 1.29);
INSERT INTO Invoice VALUES (8, 2, '2015-04-20', 'Lyon', 'France', 3.96);
INSERT INTO Invoice VALUES (9, 7, '2015-05-03', 'Berlin', 'Germany', 1.98);
INSERT INTO Invoice VALUES (10, 3, '2015-05-21', 'Toronto', 'Canada', 0.99);

COMMIT;
