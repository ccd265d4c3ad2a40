-- Schema si date comune EMID (H2, MODE=Oracle, schema EMID3); ruleaza primul, inaintea celorlalte *.sql din acest folder.

-- utilizatorii celor patru aplicatii (UserAccessDB, UserBuilder); drepturile sunt siruri de 0/1 (UserUtils)
CREATE TABLE USERS (
    ID NUMBER(19) PRIMARY KEY,
    USERNAME VARCHAR2(100) NOT NULL UNIQUE,
    FULLNAME VARCHAR2(200),
    IE_ACCESS NUMBER(10) DEFAULT 0,
    IE_ROLE NUMBER(10) DEFAULT 0,
    IE_FILIALA_ID NUMBER(19) DEFAULT -1,
    IE_SUCURSALA_ID NUMBER(19) DEFAULT -1,
    IE_CENTRU_ID NUMBER(19) DEFAULT -1,
    IE_FORMATIE_ID NUMBER(19) DEFAULT -1,
    IE_LEVEL NUMBER(10) DEFAULT 0,
    IE_CATEGORY_ID NUMBER(19) DEFAULT -1,
    IE_RIGHTS VARCHAR2(50),
    IE_R_RAPOARTE VARCHAR2(50),
    CC_ACCESS NUMBER(1) DEFAULT 0,
    CC_LEVEL NUMBER(10) DEFAULT 0,
    CC_ROLE NUMBER(10) DEFAULT 0,
    CC_RIGHTS VARCHAR2(50),
    CC_FILIALA_ID NUMBER(19) DEFAULT -1,
    CC_SUCURSALA_ID NUMBER(19) DEFAULT -1,
    CC_CENTRU_ID NUMBER(19) DEFAULT -1,
    CC_FORMATIE_ID NUMBER(19) DEFAULT -1,
    CC_CATEGORY_ID NUMBER(10) DEFAULT -1,
    L NUMBER(10) DEFAULT 0,
    CC_COD_CIR NUMBER(10) DEFAULT 0,
    CC_LOCATII_SUPL VARCHAR2(500),
    CC_R_RAPOARTE VARCHAR2(50),
    LP_ACCESS NUMBER(1) DEFAULT 0,
    LP_LEVEL NUMBER(10) DEFAULT 0,
    LP_ROLE NUMBER(10) DEFAULT 0,
    LP_RIGHTS VARCHAR2(50),
    LP_FILIALA_ID NUMBER(19) DEFAULT -1,
    LP_SUCURSALA_ID NUMBER(19) DEFAULT -1,
    LP_CENTRU_ID NUMBER(19) DEFAULT -1,
    LP_FORMATIE_ID NUMBER(19) DEFAULT -1,
    LP_CATEGORY_ID NUMBER(10) DEFAULT -1,
    OD_ACCESS NUMBER(1) DEFAULT 0,
    OD_LEVEL NUMBER(10) DEFAULT 0,
    OD_ROLE NUMBER(10) DEFAULT 0,
    OD_RIGHTS VARCHAR2(50),
    OD_CATEGORY_ID NUMBER(10) DEFAULT -1,
    OD_FILIALA_D NUMBER(19) DEFAULT -1,
    OD_DED_ID NUMBER(10) DEFAULT -1,
    OD_DED_L_ID NUMBER(10) DEFAULT -1,
    ADM_ACCESS NUMBER(1) DEFAULT 0,
    ADM_RIGHTS VARCHAR2(50)
);

-- evenimentele selectate de un utilizator pentru un incident
CREATE TABLE USER_EVENIMENTE (
    INCIDENT_ID NUMBER(19),
    EVENIMENT_ID NUMBER(19),
    USERNAME VARCHAR2(100)
);

-- structura filiala (ID_PARENT = -1) / sucursala / centru (CategoryAccessDB, CategoryBuilder)
CREATE TABLE CATEGORIES (
    ID NUMBER(19) PRIMARY KEY,
    ID_PARENT NUMBER(19) DEFAULT -1,
    NAME VARCHAR2(200),
    COD_SAP VARCHAR2(50),
    DESCRIPTION VARCHAR2(500),
    IDS_DEPARTAMENTE_OPEN VARCHAR2(200),
    IS_CENTRU_PRAM NUMBER(10) DEFAULT 0,
    IS_CU_SECTII_SI_CENTRE NUMBER(10) DEFAULT 0,
    IS_CENTRU_CU_FORMATII_SHMEKERE NUMBER(10) DEFAULT 0,
    COD_SAP_AS_CENTRU VARCHAR2(50),
    IS_IT NUMBER(10) DEFAULT 0,
    IS_MT NUMBER(10) DEFAULT 0,
    IS_JT NUMBER(10) DEFAULT 0
);

-- utilizatori (parola, pentru toti: test123)
-- admin: toate aplicatiile, nivelul de sus (toate locatiile), administrator / utilizator cu toate drepturile
INSERT INTO USERS (ID, USERNAME, FULLNAME,
    IE_ACCESS, IE_ROLE, IE_LEVEL, IE_RIGHTS,
    CC_ACCESS, CC_ROLE, CC_LEVEL, CC_RIGHTS, CC_R_RAPOARTE,
    LP_ACCESS, LP_ROLE, LP_LEVEL,
    OD_ACCESS, OD_ROLE, OD_LEVEL, OD_RIGHTS,
    ADM_ACCESS, ADM_RIGHTS, L)
VALUES (1, 'admin', 'Administrator EMID',
    1, 1, 0, '11111',
    1, 1, 0, '11111111', '11111111111111111111',
    1, 2, 0,
    1, 2, 0, '11',
    1, '111111111111111111', 0);
-- operator: doar incidente, vizualizare, fara drepturi suplimentare
INSERT INTO USERS (ID, USERNAME, FULLNAME, IE_ACCESS, IE_ROLE, IE_LEVEL, IE_RIGHTS, L)
VALUES (2, 'operator', 'Operator incidente', 1, 3, 0, '00000', 0);

-- ==== instalatii (componente comune: sugestii, browser instalatii afectate; InstalatieDB, LFInfoAccessDB) ====
-- locuri functionale (statii, linii, PA/PT); TIP_PRODUCATOR = codul EMID (statie 6 caractere, linie 10, post mai lung)
CREATE TABLE LF (
    ID NUMBER(19) PRIMARY KEY,
    COD_LF VARCHAR2(40) NOT NULL,
    DESC_LF VARCHAR2(200),
    ULPI VARCHAR2(20),
    CE VARCHAR2(20),
    FL VARCHAR2(40),
    TIP_OB VARCHAR2(40),
    TIP_PRODUCATOR VARCHAR2(40),
    NR_PIESA_PRODUCATOR VARCHAR2(40),
    FABRICANT VARCHAR2(100),
    COD_OPEN_2 VARCHAR2(40),
    COD_OPEN_3 VARCHAR2(40),
    COD_OPEN_4 VARCHAR2(40),
    STERS NUMBER(10) DEFAULT 0,
    VERSION NUMBER(10) DEFAULT 0,
    DATA_UPDATE DATE
);

-- echipamente (celule, bare, derivatii, trafo, bobine); COD_LF = locul functional parinte; NR_EQ = numarul SAP
-- (numeric); TIP_PRODUCATOR = codul EMID propriu (al derivatiei), ca la LF
CREATE TABLE EQ (
    ID NUMBER(19) PRIMARY KEY,
    NR_EQ VARCHAR2(40) NOT NULL,
    DESC_EQ VARCHAR2(200),
    COD_LF VARCHAR2(40),
    ULPI VARCHAR2(20),
    CE VARCHAR2(20),
    FL VARCHAR2(40),
    TIP_OB VARCHAR2(40),
    TIP_PRODUCATOR VARCHAR2(40),
    AN_CONSTRUCTIE VARCHAR2(4),
    LUNA_CONSTRUCTIE VARCHAR2(2),
    STERS NUMBER(10) DEFAULT 0,
    VERSION NUMBER(10) DEFAULT 0,
    DATA_UPDATE DATE
);

-- echipamentul cu datele locului functional parinte (InstalatieBuilder, DataObjBuilder); COD_EMID: codul propriu,
-- altfel al parintelui
CREATE VIEW VW_EQ AS
SELECT e.*, NVL(e.TIP_PRODUCATOR, p.TIP_PRODUCATOR) AS COD_EMID, p.TIP_OB AS TIP_OB_PARENT, p.ID AS ID_LF_PARENT,
    p.COD_LF AS COD_LF_PARENT, p.DESC_LF AS DESC_LF_PARENT
FROM EQ e LEFT JOIN LF p ON p.COD_LF = e.COD_LF;

-- date anuale ale locului functional: consumatori, putere, grad de incarcare (LFInfoAccessDB, LFInfoBuilder)
CREATE TABLE LF_INFO (
    COD_CE VARCHAR2(20) NOT NULL,
    COD_SAP_LF VARCHAR2(40) NOT NULL,
    AN NUMBER(10) NOT NULL,
    DESCRIERE_LF VARCHAR2(200),
    LOCALITATE VARCHAR2(100),
    COMUNA_ORAS VARCHAR2(100),
    MEDIU NUMBER(10) DEFAULT 0,
    PROPRIETAR VARCHAR2(100),
    SNOM NUMBER(18,4) DEFAULT 0,
    PNOM NUMBER(18,4) DEFAULT 0,
    NUMAR_CONSUMATORI_CASNICI NUMBER(19) DEFAULT 0,
    NUMAR_CONSUMATORI_MICI NUMBER(19) DEFAULT 0,
    NUMAR_CONSUMATORI_MARI NUMBER(19) DEFAULT 0,
    NUMAR_CONSUMATORI_IT NUMBER(19) DEFAULT 0,
    NUMAR_CONSUMATORI_MT NUMBER(19) DEFAULT 0,
    NUMAR_CONSUMATORI_JT NUMBER(19) DEFAULT 0,
    GRAD_INCARCARE NUMBER(18,4) DEFAULT 0,
    AN_PIF NUMBER(10),
    DATA_CREARE DATE,
    DATA_SAVE DATE,
    VERSION NUMBER(10) DEFAULT 0,
    STERS NUMBER(10) DEFAULT 0,
    PRIMARY KEY (COD_CE, COD_SAP_LF, AN)
);

-- cateva instalatii din fiecare fel: doua statii, cu liniile si posturile lor, si echipamentele statiei Nord
INSERT INTO LF (ID, COD_LF, DESC_LF, ULPI, CE, FL, TIP_OB, TIP_PRODUCATOR) VALUES
    (1, 'ST-0001', 'Statia 110/20 kV Nord', 'S100', 'C101', 'ST-0001', 'UTILIT.ST', 'ST0001'),
    (2, 'ST-0002', 'Statia 110/20 kV Sud', 'S100', 'C102', 'ST-0002', 'UTILIT.ST', 'ST0002'),
    (3, 'LE-0001', 'LEA 20 kV Nord - Padure', 'S100', 'C101', 'LE-0001', 'LEA 20 KV', 'ST0001L001'),
    (4, 'LE-0002', 'LES 20 kV Nord - Oras', 'S100', 'C101', 'LE-0002', 'LES 20 KV', 'ST0001L002'),
    (5, 'LE-0003', 'LEA 20 kV Sud - Lunca', 'S100', 'C102', 'LE-0003', 'LEA 20 KV', 'ST0002L001'),
    (6, 'PT-0001', 'PT 1 Padure 20/0,4 kV', 'S100', 'C101', 'PT-0001', 'PTA', 'ST0001L001P01'),
    (7, 'PT-0002', 'PT 2 Padure 20/0,4 kV', 'S100', 'C101', 'PT-0002', 'PTA', 'ST0001L001P02'),
    (8, 'PT-0003', 'PT 3 Oras 20/0,4 kV', 'S100', 'C101', 'PT-0003', 'PTZ', 'ST0001L002P01'),
    (9, 'PA-0004', 'PA 4 Lunca 20/0,4 kV', 'S100', 'C102', 'PA-0004', 'PA', 'ST0002L001P01');
INSERT INTO EQ (ID, NR_EQ, DESC_EQ, COD_LF, ULPI, CE, TIP_OB, AN_CONSTRUCTIE, LUNA_CONSTRUCTIE) VALUES
    (101, '10001001', 'Celula 20 kV LEA Padure', 'ST-0001', 'S100', 'C101', 'CEL 20 KV', '1985', '06'),
    (102, '10001002', 'Bara 20 kV Nord', 'ST-0001', 'S100', 'C101', 'BARE 20 KV', '1985', '06'),
    (103, '10001003', 'Derivatie 20 kV Padure', 'LE-0001', 'S100', 'C101', 'LEA 20 KV', '1990', '04'),
    (104, '10001004', 'Trafo 110/20 kV T1 Nord', 'ST-0001', 'S100', 'C101', 'TRAFO', '1985', '06'),
    (105, '10001005', 'Trafo 20/0,4 kV PT 1 Padure', 'PT-0001', 'S100', 'C101', 'TRAFO', '2001', '09'),
    (106, '10001006', 'Bobina stingere 20 kV Nord', 'ST-0001', 'S100', 'C101', 'GTN', '1999', '11');
INSERT INTO LF_INFO (COD_CE, COD_SAP_LF, AN, DESCRIERE_LF, LOCALITATE, MEDIU, SNOM, GRAD_INCARCARE, AN_PIF,
    NUMAR_CONSUMATORI_CASNICI, NUMAR_CONSUMATORI_MICI, NUMAR_CONSUMATORI_MARI, NUMAR_CONSUMATORI_MT,
    NUMAR_CONSUMATORI_JT, DATA_CREARE, DATA_SAVE) VALUES
    ('C101', 'PT-0001', 2024, 'PT 1 Padure 20/0,4 kV', 'Padureni', 2, 250, 0.4, 1978, 120, 10, 1, 0, 131, SYSDATE, SYSDATE),
    ('C101', 'PT-0002', 2024, 'PT 2 Padure 20/0,4 kV', 'Padureni', 2, 160, 0.5, 1982, 80, 6, 0, 0, 86, SYSDATE, SYSDATE),
    ('C101', 'PT-0003', 2024, 'PT 3 Oras 20/0,4 kV', 'Orasel', 1, 630, 0.6, 1995, 400, 35, 4, 1, 438, SYSDATE, SYSDATE),
    ('C102', 'PA-0004', 2024, 'PA 4 Lunca 20/0,4 kV', 'Lunca', 2, 100, 0.3, 2005, 45, 3, 0, 0, 48, SYSDATE, SYSDATE);
-- statiile si liniile au si ele date anuale (fara consumatori proprii): arborele instalatiilor MAIFI le cere
INSERT INTO LF_INFO (COD_CE, COD_SAP_LF, AN, DESCRIERE_LF, LOCALITATE, MEDIU, SNOM, GRAD_INCARCARE, AN_PIF,
    DATA_CREARE, DATA_SAVE) VALUES
    ('C101', 'ST-0001', 2024, 'Statia 110/20 kV Nord', 'Brasov', 1, 40000, 0.5, 1975, SYSDATE, SYSDATE),
    ('C102', 'ST-0002', 2024, 'Statia 110/20 kV Sud', 'Fagaras', 1, 25000, 0.4, 1980, SYSDATE, SYSDATE),
    ('C101', 'LE-0001', 2024, 'LEA 20 kV Nord - Padure', 'Padureni', 2, 0, 0, 1976, SYSDATE, SYSDATE),
    ('C101', 'LE-0002', 2024, 'LES 20 kV Nord - Oras', 'Orasel', 1, 0, 0, 1990, SYSDATE, SYSDATE),
    ('C102', 'LE-0003', 2024, 'LEA 20 kV Sud - Lunca', 'Lunca', 2, 0, 0, 1981, SYSDATE, SYSDATE);
-- ---- cererile de joburi (EmidJobEngineConnector; le ruleaza motorul de joburi, in stubs/jobs) ----
-- STATUS: W in asteptare, R in lucru, D finalizat; SUCCESS 1/0; JOB_RESULT: fisierul produs (relativ la
-- repository.path) sau mesajul; JOB_DATA: parametrii formularului (cheie=valoare&...)
CREATE SEQUENCE JOB_REQUEST_SEQ START WITH 1;
CREATE TABLE JOB_REQUEST (
    ID NUMBER(19) PRIMARY KEY,
    JOB_ID VARCHAR2(50) NOT NULL,
    USERNAME VARCHAR2(100),
    JOB_DATA CLOB,
    STATUS CHAR(1) DEFAULT 'W' NOT NULL,
    SUCCESS NUMBER(1) DEFAULT 0 NOT NULL,
    JOB_RESULT VARCHAR2(4000),
    DATE_REQUEST TIMESTAMP DEFAULT SYSDATE NOT NULL,
    DATE_JOB_START TIMESTAMP,
    DATE_JOB_END TIMESTAMP
);
-- ==== strat de date: nomenclatoare, sesiuni de raportare, jurnal, proprietati, monitorizare, functii SQL ====

-- nomenclatorul general (NomAccessDB, NomBuilder); COD_GRUPA = codul grupei (cauze: grupa de cauze,
-- componente: ansamblul, centre tehnice: CIR-ul), -1 fara grupa
CREATE TABLE NOMENCLATOR (
    ID NUMBER(19) PRIMARY KEY,
    TIP NUMBER(10) NOT NULL,
    COD NUMBER(10),
    COD_GRUPA NUMBER(10) DEFAULT -1,
    DESCRIERE VARCHAR2(500)
);

-- sesiunile anuale de raportare (SesiuneRaportareAccessDB)
CREATE TABLE SESIUNI_RAPORTARE (
    ID NUMBER(19) PRIMARY KEY,
    AN NUMBER(10) NOT NULL,
    IS_OPEN NUMBER(10) DEFAULT 0,
    USER_UPDATE VARCHAR2(100),
    DATA_UPDATE DATE
);

-- jurnalul actiunilor utilizatorilor (ActionLogger, LogEntryBuilder)
CREATE TABLE ACTION_LOG (
    DATA DATE,
    ACTION NUMBER(10),
    AUTOR VARCHAR2(100),
    SUCURSALA_ID NUMBER(19),
    OBJECT_ID VARCHAR2(100),
    OBJECT_TYPE NUMBER(10)
);

-- proprietatile aplicatiei editabile din administrare (AppPropertiesAccessDB, AppPropertyBuilder)
CREATE TABLE APP_PROPERTIES (
    KEY VARCHAR2(100) PRIMARY KEY,
    VALUE VARCHAR2(500),
    NICE_TEXT VARCHAR2(500)
);

-- timpii actiunilor (JdbcMonitoringPersistenceImpl)
CREATE TABLE MONITORING (
    ID NUMBER(19) PRIMARY KEY,
    APPLICATION VARCHAR2(100),
    ACTION_NAME VARCHAR2(200),
    USERNAME VARCHAR2(100),
    START_ACTION_TIME TIMESTAMP,
    QUERRY VARCHAR2(4000),
    END_ACTION_TIME TIMESTAMP,
    END_RENDER_TIME TIMESTAMP
);

-- functiile SQL chemate de cod
-- locatia de inregistrare: centrul, altfel sucursala, altfel filiala (id-urile nealese sunt -1)
CREATE ALIAS GET_LOCATIE_INREGISTRARE_ID AS $$
Long f(Long filialaId, Long sucursalaId, Long centruId)
{
    return centruId != null && centruId > 0 ? centruId : sucursalaId != null && sucursalaId > 0 ? sucursalaId : filialaId;
}
$$;
-- 1 daca id-ul unei instalatii e ales (pozitiv), altfel 0
CREATE ALIAS ISSELECTED AS $$
int f(Long id)
{
    return id != null && id > 0 ? 1 : 0;
}
$$;
-- primul numar din text ("LEA 110 kV" -> 110), NULL daca nu are
CREATE ALIAS GETNUMARFROMTEXT AS $$
Long f(String text)
{
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+").matcher(text == null ? "" : text);
    return m.find() ? Long.valueOf(m.group()) : null;
}
$$;
-- minutele intregi de la data2 la data1
CREATE ALIAS GETDIFERENTAMINUTE AS $$
Long f(java.sql.Timestamp data1, java.sql.Timestamp data2)
{
    return data1 == null || data2 == null ? null : (data1.getTime() - data2.getTime()) / 60000;
}
$$;
-- spatiile repetate devin unul
CREATE ALIAS REMOVE_MULTIPLE_SPACES AS $$
String f(String text)
{
    return text == null ? null : text.replaceAll(" {2,}", " ");
}
$$;
CREATE ALIAS TO_NUMBER AS $$
java.math.BigDecimal f(String text)
{
    return text == null || text.trim().length() == 0 ? null : new java.math.BigDecimal(text.trim());
}
$$;

-- structura: filiale (id de o cifra, ID_PARENT = -1), sucursale (doua cifre), centre (trei cifre), formatii (patru);
-- COD_SAP al sucursalei = ULPI, al centrului = CE din LF / EQ
INSERT INTO CATEGORIES (ID, ID_PARENT, NAME, COD_SAP, DESCRIPTION, IS_IT, IS_MT, IS_JT) VALUES
    (1, -1, 'Filiala Carpati', 'F1', 'Filiala de distributie Carpati', 1, 1, 1),
    (2, -1, 'Filiala Dunarea', 'F2', 'Filiala de distributie Dunarea', 1, 1, 1),
    (11, 1, 'Sucursala Brasov', 'S100', 'Sucursala de distributie Brasov', 1, 1, 1),
    (12, 1, 'Sucursala Sibiu', 'S200', 'Sucursala de distributie Sibiu', 1, 1, 1),
    (21, 2, 'Sucursala Galati', 'S300', 'Sucursala de distributie Galati', 1, 1, 1),
    (111, 11, 'Centrul Brasov', 'C101', 'Centrul de exploatare Brasov', 1, 1, 1),
    (112, 11, 'Centrul Fagaras', 'C102', 'Centrul de exploatare Fagaras', 0, 1, 1),
    (121, 12, 'Centrul Sibiu', 'C201', 'Centrul de exploatare Sibiu', 1, 1, 1),
    (211, 21, 'Centrul Galati', 'C301', 'Centrul de exploatare Galati', 1, 1, 1),
    (1111, 111, 'Formatia Brasov 1', 'FM101', 'Formatia de lucru Brasov 1', 0, 0, 0),
    (1121, 112, 'Formatia Fagaras 1', 'FM102', 'Formatia de lucru Fagaras 1', 0, 0, 0);

-- nomenclatoare (TIP = NomConstants); ansamblurile LEA si LES au id-urile 9 si 10 (NomConstants.ID_ANS_50 / _51)
INSERT INTO NOMENCLATOR (ID, TIP, COD, COD_GRUPA, DESCRIERE) VALUES
    (1, 1, 19, -1, 'Statii de transformare'),
    (2, 1, 46, -1, 'Sisteme de comanda si achizitie (SICA)'),
    (3, 1, 47, -1, 'Servicii interne curent continuu (SICC)'),
    (4, 1, 53, -1, 'Bare'),
    (5, 1, 57, -1, 'Baterii de condensatoare'),
    (6, 1, 58, -1, 'Puncte de alimentare'),
    (7, 1, 59, -1, 'Posturi de transformare'),
    (8, 1, 60, -1, 'Bobine de stingere (GTN)'),
    (9, 1, 50, -1, 'Linii electrice aeriene (LEA)'),
    (10, 1, 51, -1, 'Linii electrice in cablu (LES)'),
    (11, 1, 521, -1, 'Celule'),
    (12, 1, 541, -1, 'Transformatoare IT'),
    (13, 1, 542, -1, 'Transformatoare MT'),
    (101, 4, 1, -1, 'Cauze tehnice'),
    (102, 4, 8, -1, 'Forta majora'),
    (103, 4, 9, -1, 'Cauze ale utilizatorilor'),
    (111, 2, 11, 1, 'Imbatranirea izolatiei'),
    (112, 2, 12, 1, 'Defect de echipament'),
    (113, 2, 81, 8, 'Descarcari atmosferice'),
    (114, 2, 82, 8, 'Vant puternic'),
    (115, 2, 91, 9, 'Defect in instalatia utilizatorului'),
    (121, 11, 1, -1, 'Uzura'),
    (122, 11, 2, -1, 'Montaj si exploatare'),
    (131, 3, 11, 1, 'Uzura normala'),
    (132, 3, 12, 1, 'Coroziune'),
    (133, 3, 21, 2, 'Montaj defectuos'),
    (141, 6, 1, 50, 'Conductor'),
    (142, 6, 2, 50, 'Izolator'),
    (143, 6, 3, 51, 'Mansa de cablu'),
    (144, 6, 4, 59, 'Separator'),
    (151, 16, 1, -1, 'Scurtcircuit'),
    (152, 16, 2, -1, 'Punere la pamant'),
    (161, 17, 1, -1, 'Furtuna'),
    (162, 17, 2, -1, 'Chiciura'),
    (171, 18, 1, -1, 'Neutru izolat'),
    (172, 18, 2, -1, 'Neutru tratat prin rezistor'),
    (181, 20, 1, -1, 'In exploatare normala'),
    (182, 20, 2, -1, 'La manevra'),
    (191, 24, 1, -1, 'Reparatie curenta'),
    (192, 24, 2, -1, 'Inlocuire'),
    (201, 25, 1, -1, 'Corespunzator'),
    (202, 25, 2, -1, 'Necorespunzator'),
    (211, 27, 1, -1, 'Romania'),
    (212, 27, 2, -1, 'Germania'),
    (221, 35, 1, -1, 'CIR Brasov'),
    (222, 35, 2, -1, 'CIR Galati'),
    (231, 36, 101, 1, 'Centrul tehnic Brasov'),
    (232, 36, 102, 1, 'Centrul tehnic Fagaras'),
    (233, 36, 201, 2, 'Centrul tehnic Galati');

-- sesiunea de raportare a anului curent, deschisa
INSERT INTO SESIUNI_RAPORTARE (ID, AN, IS_OPEN, USER_UPDATE, DATA_UPDATE)
VALUES (1, EXTRACT(YEAR FROM CURRENT_DATE), 1, 'admin', CURRENT_DATE);

-- proprietati (AppPropertiesAccessDB.getValue)
INSERT INTO APP_PROPERTIES (KEY, VALUE, NICE_TEXT)
VALUES ('OD.ORA_START_RAPORT_INF_ZIL', '07:00', 'Ora de inceput a raportului de informare zilnica OD');
