-- Sample database with the Track table of the music store alone (rows invented for this project).
BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE Track (
    TrackId INTEGER PRIMARY KEY,
    Name TEXT NOT NULL,
    AlbumId INTEGER,
    GenreId INTEGER,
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

COMMIT;
