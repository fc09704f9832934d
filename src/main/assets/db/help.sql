-- Tables queried by the code samples of the help articles.
CREATE TABLE Person (
    Id INTEGER PRIMARY KEY,
    Name TEXT NOT NULL,
    City TEXT,
    Age INTEGER
);
INSERT INTO Person VALUES (1, 'Alice', 'Paris', 34);
INSERT INTO Person VALUES (2, 'Bruno', 'Rome', 28);
INSERT INTO Person VALUES (3, 'Carla', 'Paris', 45);
INSERT INTO Person VALUES (4, 'David', 'Oslo', 19);
INSERT INTO Person VALUES (5, 'Emma', NULL, 52);
INSERT INTO Person VALUES (6, 'Anton', 'Rome', 31);

CREATE TABLE Pet (
    Id INTEGER PRIMARY KEY,
    Name TEXT NOT NULL,
    Species TEXT NOT NULL,
    OwnerId INTEGER REFERENCES Person (Id)
);
INSERT INTO Pet VALUES (1, 'Rex', 'dog', 1);
INSERT INTO Pet VALUES (2, 'Tom', 'cat', 3);
INSERT INTO Pet VALUES (3, 'Nemo', 'fish', 1);
INSERT INTO Pet VALUES (4, 'Bella', 'dog', 4);
INSERT INTO Pet VALUES (5, 'Shadow', 'cat', NULL);
