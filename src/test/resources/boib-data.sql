-- A few rows of every table, dated from today so that the 30-day windows always hold some of them.
INSERT INTO boc_bocaibs VALUES (100, TRUNC(SYSDATE) - 40, 1, 20, 2, 'Sumari 100', 'S');
INSERT INTO boc_bocaibs VALUES (101, TRUNC(SYSDATE) - 3, 21, 40, 22, 'Sumari 101', 'S');
INSERT INTO boc_bocaibs VALUES (102, TRUNC(SYSDATE) - 1, 41, 60, 42, 'Sumari 102', 'S');
INSERT INTO boc_bocaibs VALUES (103, TRUNC(SYSDATE) - 1 + 0.5, 61, 80, 62, 'Sumari 103', 'S');
INSERT INTO boc_bocaibs VALUES (104, TRUNC(SYSDATE), 81, 90, 82, 'Sumari 104', 'N');

INSERT INTO boc_parametres VALUES ('MAX_BOIBS', 25, 'vint-i-cinc', TO_DATE('01-03-2004', 'DD-MM-YYYY'));

INSERT INTO boc_ubicacions2 VALUES (1, 'Secció I - Comunitat Autònoma Illes Balears', 'Disposicions generals', 'Conselleria de Presidència', 'S');
INSERT INTO boc_ubicacions2 VALUES (2, 'Sección I - Comunidad Autónoma Illes Balears', 'Disposiciones generales', 'Consejería de Presidencia', 'S');
INSERT INTO boc_ubicacions2 VALUES (3, 'Secció I - Disposicions generals', 'Conselleria de Turisme', 'Ordres', 'S');
INSERT INTO boc_ubicacions2 VALUES (4, 'Secció I - Disposicions generals', 'Conselleria de Turisme', '!', 'S');
INSERT INTO boc_ubicacions2 VALUES (5, 'Secció I - Disposicions generals', '!', '!', 'S');
INSERT INTO boc_ubicacions2 VALUES (6, 'Sección III - Otras disposiciones', 'Ayuntamientos', 'Palma', 'S');
INSERT INTO boc_ubicacions2 VALUES (7, 'Secció III - Altres disposicions', 'Ajuntaments', 'Palma', 'S');
INSERT INTO boc_ubicacions2 VALUES (8, 'Sección II - Autoridades y personal', 'Oposiciones', 'Estado', 'N');

INSERT INTO boc_articles VALUES (1, 102, 1, 5001, 41, 43, 'Decret de la Presidència', 'Text del decret', 'S');
INSERT INTO boc_articles VALUES (2, 102, 1, 5002, 44, 45, 'Ordre sense tipus', 'Text de l''ordre', 'S');
INSERT INTO boc_articles VALUES (3, 101, 7, 4001, 21, 30, 'Anunci de Palma', 'Text de l''anunci', 'S');
INSERT INTO boc_articles VALUES (4, 102, 3, 5003, 46, 50, 'Ordre de Turisme', 'Text de l''ordre de turisme', 'N');
INSERT INTO boc_articles VALUES (5, 100, 6, 3001, 1, 5, 'Edicto de Palma', 'Texto del edicto', 'S');
INSERT INTO boc_articles VALUES (6, 101, 6, 4002, 31, 35, 'Anuncio de Palma', 'Texto del anuncio', 'S');
INSERT INTO boc_articles VALUES (8, 100, 1, 3002, 6, 8, 'Decret antic', 'Text del decret antic', 'N');
INSERT INTO boc_articles VALUES (7, 102, 3, 5004, 51, 55, 'Ordre de Promoció', 'Text de l''ordre de promoció', 'S');

INSERT INTO boc_tipus VALUES (1, 'DECRET');
INSERT INTO boc_tipus VALUES (2, 'LLEI');

INSERT INTO boc_tipif VALUES (1, 1, 1, 2026, 12);
INSERT INTO boc_tipif VALUES (3, 2, 2, 2025, 7);

INSERT INTO boc_usuaris VALUES ('editor', 'frperg', 'ADMIN');
INSERT INTO boc_usuaris VALUES ('lector', 'yrpgbe', 'LECTOR');

INSERT INTO etq_cons VALUES (1, 20, 'Conselleria de Turisme', 2025);
INSERT INTO etq_cons VALUES (2, 10, 'Conselleria de Presidència', 2025);
INSERT INTO etq_cons VALUES (3, 10, 'Conselleria d''Educació', 2026);
INSERT INTO etq_dg VALUES (11, 1, 'Direcció General de Promoció Turística');
INSERT INTO etq_dg VALUES (12, 1, 'Direcció General de Turisme');
INSERT INTO etq_dg VALUES (21, 2, 'Direcció General de Comunicació');
INSERT INTO etq_serdoc VALUES ('Servei de Publicacions');
INSERT INTO etq_serdoc VALUES ('Documents');
