-- Schema si date ale aplicatiei administrare (H2, MODE=Oracle, schema EMID3); ruleaza dupa common.sql.

-- volumul de instalatii pe centru (SECTIE_ID) si an (VolumInstalatiiAccessDB; citit si de raportul de indici specifici)
CREATE TABLE VOLUMINSTALATII (
    ID NUMBER(19) PRIMARY KEY,
    FILIALA_ID NUMBER(19) DEFAULT -1,
    SUCURSALA_ID NUMBER(19) DEFAULT -1,
    SECTIE_ID NUMBER(19) DEFAULT -1,
    NR_CONSUMATORI NUMBER(19) DEFAULT 0,
    STATII NUMBER(18,4) DEFAULT 0,
    LEA_110 NUMBER(18,4) DEFAULT 0,
    LES_110 NUMBER(18,4) DEFAULT 0,
    STATII_MT NUMBER(18,4) DEFAULT 0,
    PA_PT NUMBER(18,4) DEFAULT 0,
    LEA_MT NUMBER(18,4) DEFAULT 0,
    LES_MT NUMBER(18,4) DEFAULT 0,
    DATA_SAVE DATE,
    AN NUMBER(10)
);

-- seturi de valori, de ex. semnalizarile (TIP = 'S') (SetValueAccesDB; sugerate si in lpod)
CREATE TABLE SET_VALUES (
    ID NUMBER(19) PRIMARY KEY,
    TIP VARCHAR2(10) NOT NULL,
    COD VARCHAR2(50),
    VALOARE VARCHAR2(500)
);

-- constanta AD pe filiala, an si luna (AdEntryAccessDB)
CREATE TABLE AD_ENTRY (
    FILIALA_ID NUMBER(19),
    AN NUMBER(10),
    LUNA NUMBER(10),
    VALUE NUMBER(18,4),
    DATA_SAVE DATE DEFAULT SYSDATE,
    PRIMARY KEY (FILIALA_ID, AN, LUNA)
);

-- constanta AD, pe filiala pe care o afiseaza si o modifica pagina (Category fara id: -1)
INSERT INTO AD_ENTRY (FILIALA_ID, AN, LUNA, VALUE) VALUES (-1, EXTRACT(YEAR FROM SYSDATE), 1, 1.25);
INSERT INTO AD_ENTRY (FILIALA_ID, AN, LUNA, VALUE) VALUES (-1, EXTRACT(YEAR FROM SYSDATE), 2, 1.5);
INSERT INTO AD_ENTRY (FILIALA_ID, AN, LUNA, VALUE) VALUES (-1, EXTRACT(YEAR FROM SYSDATE) - 1, 12, 1.75);

-- informatiile LF ale anului trecut pentru statia Nord: fereastra LF ofera doar anii cu date ai centrului, iar copierea
-- din anul trecut (a unei intrari sau a centrului intreg) are nevoie de ele
INSERT INTO LF_INFO (COD_CE, COD_SAP_LF, AN, DESCRIERE_LF, LOCALITATE, MEDIU, SNOM, NUMAR_CONSUMATORI_CASNICI,
    NUMAR_CONSUMATORI_MICI, DATA_CREARE, DATA_SAVE) VALUES
    ('C101', 'ST-0001', EXTRACT(YEAR FROM SYSDATE) - 1, 'Statia 110/20 kV Nord', 'Brasov', 1, 16, 95, 4, SYSDATE, SYSDATE);
