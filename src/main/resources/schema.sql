-- Tables of the bulletin's business tier: every table and column that the DAOs and beans read or write.

CREATE TABLE boc_bocaibs (
  numero           NUMBER(10) PRIMARY KEY,
  data             DATE,
  pag_inicial      NUMBER(10),
  pag_final        NUMBER(10),
  pag_final_sumari NUMBER(10),
  sumari           CLOB,
  publico          CHAR(1)
);

CREATE TABLE boc_parametres (
  codi VARCHAR2(50) PRIMARY KEY,
  nume NUMBER(10),
  text VARCHAR2(4000),
  data DATE
);

CREATE TABLE boc_ubicacions2 (
  ubicodi    NUMBER(10) PRIMARY KEY,
  seccio     VARCHAR2(255),
  apartat    VARCHAR2(255),
  subapartat VARCHAR2(255),
  vigent     CHAR(1)
);

CREATE TABLE boc_articles (
  id           NUMBER(10) PRIMARY KEY,
  boc_numero   NUMBER(10) REFERENCES boc_bocaibs (numero),
  art_ubicodi  NUMBER(10) REFERENCES boc_ubicacions2 (ubicodi),
  num_registre NUMBER(10),
  pag_inicial  NUMBER(10),
  pag_final    NUMBER(10),
  sumari       CLOB,
  text         CLOB,
  publico      CHAR(1)
);

CREATE TABLE boc_tipus (
  id_tipus   NUMBER(10) PRIMARY KEY,
  desc_tipus VARCHAR2(255)
);

CREATE TABLE boc_tipif (
  id_tipif       NUMBER(10) REFERENCES boc_articles (id),
  id_tip         NUMBER(10) REFERENCES boc_tipus (id_tipus),
  id_idio        NUMBER(1),
  tipif_any_boib NUMBER(4),
  num_llei       NUMBER(10)
);

CREATE TABLE boc_usuaris (
  codi     VARCHAR2(50) PRIMARY KEY,
  password VARCHAR2(50),
  tipus    VARCHAR2(20)
);

CREATE TABLE boc_estadistiques (
  usu_codi        VARCHAR2(50),
  data            TIMESTAMP(3),
  num_accesos     NUMBER(10),
  num_consultes   NUMBER(10),
  num_pantalles   NUMBER(10),
  num_cons_buides NUMBER(10),
  ip_address      VARCHAR2(40),
  num_totals      NUMBER(10),
  PRIMARY KEY (usu_codi, data)
);

CREATE TABLE etq_cons (
  etq_idcons  NUMBER(10) PRIMARY KEY,
  etq_codcons NUMBER(10),
  etq_nomcons VARCHAR2(255),
  etq_anyin   NUMBER(4)
);

CREATE TABLE etq_dg (
  etq_dgid    NUMBER(10) PRIMARY KEY,
  etq_consid  NUMBER(10) REFERENCES etq_cons (etq_idcons),
  etq_dgnom   VARCHAR2(255)
);

CREATE TABLE etq_serdoc (
  etq_descsd VARCHAR2(255)
);
