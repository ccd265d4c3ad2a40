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
