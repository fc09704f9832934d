-- Sample database with the Customer table of the music store alone (rows invented for this project).
BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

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

COMMIT;
