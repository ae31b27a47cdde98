-- Brands and what a call report offers for them: samples and inputs with balances, order SKUs with prices and schemes,
-- feedback, action points, campaigns, assessment, observations, brand positioning, tasks, survey, merchandising, RCPA
-- competitors, and the e-detailing content list.
-- TBBRAND: COL12 activity code (100 samples, 101 orders, 102 detailing, 105 inputs, 106 feedback, 107 action points,
-- 111 RCPA, 116 campaign, 118 focus brand, 128 brand positioning); COL3 item code, COL2 item name, COL13/COL14 brand
-- code/name, COL15 'A' = every rep, COL16 '1' = focus brand. Detailing rows: COL0 category code, COL1 category name.
DELETE FROM TBBRAND;
INSERT INTO TBBRAND (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, COL15, COL16, COL17, COL18, BU, TASKFORCE, FBSEQ, SEQUENCE, SPECIALITY, KEY_COL, OPRTN) VALUES
('', '', 'Cardiovas 5 mg strip', 'SK01', '', '', '', '', '', '', '', '', '100', 'BR01', 'Cardiovas', 'A', '1', '', '60.00', '', '', '', '1', '', '1', 'N'),
('', '', 'Cardiovas 10 mg strip', 'SK02', '', '', '', '', '', '', '', '', '100', 'BR01', 'Cardiovas', 'A', '1', '', '95.00', '', '', '', '2', '', '2', 'N'),
('', '', 'Dermacalm cream', 'SK03', '', '', '', '', '', '', '', '', '100', 'BR02', 'Dermacalm', 'A', '0', '', '140.00', '', '', '', '3', '', '3', 'N'),
('', '', 'Pen', 'IN01', '', '', '', '', '', '', '', '', '105', 'INP', 'Inputs', 'A', '0', '', '', '', '', '', '1', '', '4', 'N'),
('', '', 'Notepad', 'IN02', '', '', '', '', '', '', '', '', '105', 'INP', 'Inputs', 'A', '0', '', '', '', '', '', '2', '', '5', 'N'),
('', '', 'Cardiovas 5 mg strip', 'SK01', '', '', '', '', '', '', '', '', '101', 'BR01', 'Cardiovas', 'A', '1', '', '60.00', '', '', '', '1', '', '6', 'N'),
('', '', 'Cardiovas 10 mg strip', 'SK02', '', '', '', '', '', '', '', '', '101', 'BR01', 'Cardiovas', 'A', '1', '', '95.00', '', '', '', '2', '', '7', 'N'),
('', '', 'Dermacalm cream', 'SK03', '', '', '', '', '', '', '', '', '101', 'BR02', 'Dermacalm', 'A', '0', '', '140.00', '', '', '', '3', '', '8', 'N'),
('', '', 'Cardiovas', 'BR01', '', '', '', '', '', '', '', '', '106', 'BR01', 'Cardiovas', 'A', '1', '', '', '', '', '1', '1', '', '9', 'N'),
('', '', 'Dermacalm', 'BR02', '', '', '', '', '', '', '', '', '106', 'BR02', 'Dermacalm', 'A', '0', '', '', '', '', '2', '2', '', '10', 'N'),
('', '', 'Cardiovas', 'BR01', '', '', '', '', '', '', '', '', '107', 'BR01', 'Cardiovas', 'A', '0', '', '', '', '', '', '1', '', '11', 'N'),
('', '', 'Dermacalm', 'BR02', '', '', '', '', '', '', '', '', '107', 'BR02', 'Dermacalm', 'A', '0', '', '', '', '', '', '2', '', '12', 'N'),
('', '', 'Cardiovas 5 mg strip', 'SK01', '', '', '', '', '', '', '', '', '111', 'BR01', 'Cardiovas', 'A', '0', '', '', '', '', '', '1', '', '13', 'N'),
('', '', 'Dermacalm cream', 'SK03', '', '', '', '', '', '', '', '', '111', 'BR02', 'Dermacalm', 'A', '0', '', '', '', '', '', '2', '', '14', 'N'),
('', '', 'Cardiovas', 'BR01', '', '', '', '', '', '', '', '', '116', 'BR01', 'Cardiovas', 'A', '0', '', '', '', '', '', '1', '', '15', 'N'),
('', '', 'Cardiovas', 'BR01', '', '', '', '', '', '', '', '', '118', 'BR01', 'Cardiovas', 'A', '1', '', '', '', '', '', '1', '', '16', 'N'),
('', '', 'Cardiovas', 'BR01', '', '', '', '', '', '', '', '', '128', 'BR01', 'Cardiovas', 'A', '0', '', '', '', '', '', '1', '', '17', 'N'),
('B', 'Brands', 'Cardiovas', 'BR01', '', '', '', '', '', '', '', '', '102', 'BR01', 'Cardiovas', 'A', '0', '', '', '', '', '', '1', '', '18', 'N'),
('B', 'Brands', 'Dermacalm', 'BR02', '', '', '', '', '', '', '', '', '102', 'BR02', 'Dermacalm', 'A', '0', '', '', '', '', '', '2', '', '19', 'N'),
('S', 'Specialities', 'Cardiology', 'CAR', '', '', '', '', '', '', '', '', '102', '', '', 'A', '0', '', '', '', '', '', '3', '', '20', 'N'),
('S', 'Specialities', 'General practice', 'GP', '', '', '', '', '', '', '', '', '102', '', '', 'A', '0', '', '', '', '', '', '4', '', '21', 'N');
-- Stock in the rep's bag (ACTIVITY_CODE 100 samples, 105 inputs).
DELETE FROM TBBALANCE;
INSERT INTO TBBALANCE (ACTIVITY_CODE, SUB_CAT_CODE, OPEN_BAL, CURR_BAL, INPUTCODE, INPUTNAME, FIELD1, FIELD2, FIELD3, FIELD4, FIELD5, KEY_COL, OPRTN) VALUES
('100', 'SK01', '50', '50', 'SK01', 'Cardiovas 5 mg strip', '', '', '', '', '', '1', 'N'),
('100', 'SK02', '40', '40', 'SK02', 'Cardiovas 10 mg strip', '', '', '', '', '', '2', 'N'),
('100', 'SK03', '30', '30', 'SK03', 'Dermacalm cream', '', '', '', '', '', '3', 'N'),
('105', 'IN01', '100', '100', 'IN01', 'Pen', '', '', '', '', '', '4', 'N'),
('105', 'IN02', '100', '100', 'IN02', 'Notepad', '', '', '', '', '', '5', 'N');
-- Orders: SKUs, prices by price band (parties carry PRICEID B1; TBSETUP 500118 is the default band), schemes.
DELETE FROM TBORDERSKU;
INSERT INTO TBORDERSKU (BRANDCODE, BRANDNAME, SKUCODE, SKUNAME, UOM, VIDEOURL, BRANDSEQ, SKUSEQ, KEY_COL, OPRTN) VALUES
('BR01', 'Cardiovas', 'SK01', 'Cardiovas 5 mg strip', 'Strip', '', '1', '1', '1', 'N'),
('BR01', 'Cardiovas', 'SK02', 'Cardiovas 10 mg strip', 'Strip', '', '1', '2', '2', 'N'),
('BR02', 'Dermacalm', 'SK03', 'Dermacalm cream', 'Tube', '', '2', '1', '3', 'N');
DELETE FROM TBPRDBAND;
INSERT INTO TBPRDBAND (BANDCODE, SKUCODE, PRICE, MRP, BRANDSEQ, SKUSEQ, KEY_COL, OPRTN) VALUES
('B1', 'SK01', '45.00', '60.00', '1', '1', '1', 'N'),
('B1', 'SK02', '80.00', '95.00', '1', '2', '2', 'N'),
('B1', 'SK03', '120.00', '140.00', '2', '1', '3', 'N');
DELETE FROM TBOUTLETOR;
INSERT INTO TBOUTLETOR (PCODE, BRANDCODE, BRANDNAME, SKUCODE, SKUNAME, KEY_COL, OPRTN) VALUES
('3001', 'BR01', 'Cardiovas', 'SK01', 'Cardiovas 5 mg strip', '1', 'N'),
('3001', 'BR02', 'Dermacalm', 'SK03', 'Dermacalm cream', '2', 'N');
DELETE FROM TBSCHEME;
INSERT INTO TBSCHEME (SCHEME_ID, SCHEMENAME, SCHEME_DESC, CODE, TYPE, CLASS, PTYPE, QTY, VALUE, DISPER, DISAMT, FREEFLAG, START_DATE, END_DATE, KEY_COL, OPRTN) VALUES
('SC01', 'Buy 10 get 1', 'One strip free for every ten', 'SK01', 'SKU', '', 'CS', '10', '', '', '', '1', '{{DATE:-30:dd-MM-yyyy}}', '{{DATE:+60:dd-MM-yyyy}}', '1', 'N'),
('SC02', 'Dermacalm 5% off', 'Five percent off from five tubes', 'BR02', 'BRAND', '', 'CS', '5', '', '5', '', '', '{{DATE:-30:dd-MM-yyyy}}', '{{DATE:+60:dd-MM-yyyy}}', '2', 'N');
DELETE FROM TBFREEQTY;
INSERT INTO TBFREEQTY (SCHEME_ID, SKUCODE, SLAB, SLABQTY, FREEQTY, MULTIPLE, KEY_COL, OPRTN) VALUES
('SC01', 'SK01', '10', '10', '1', '1', '1', 'N');
DELETE FROM TBCUSTSKU;
INSERT INTO TBCUSTSKU (PCODE, BRNDCODE, SKUCODE, FOCUS, FOCUS_BRAND, MIN, FROM_DATE, TO_DATE, KEY_COL, OPRTN) VALUES
('4001', 'BR01', 'SK01', '1', '0', '20', '{{DATE:-30:dd-MM-yyyy}}', '{{DATE:+60:dd-MM-yyyy}}', '1', 'N');
DELETE FROM TBREASONORD;
INSERT INTO TBREASONORD (REASONID, REASONTEXT, KEY_COL, OPRTN) VALUES
('1', 'Stock available', '1', 'N'),
('2', 'Low demand', '2', 'N'),
('-1', 'Others', '3', 'N');
-- Previous orders of the territory T01 (the table is named TB + territory code).
CREATE TABLE IF NOT EXISTS TBT01 (TXNID TEXT, TXNDATE TEXT, PCODE TEXT, SKUCODE TEXT, ORDERQUANTITY TEXT);
DELETE FROM TBT01;
INSERT INTO TBT01 (TXNID, TXNDATE, PCODE, SKUCODE, ORDERQUANTITY) VALUES
('H0002', '{{DATE:-14:dd-MM-yyyy}}', '4001', 'SK01', '50');
-- RCPA competitor brands.
DELETE FROM TBCMPBRAND;
INSERT INTO TBCMPBRAND (BRANDCODE, CMP_BRANDCODE, CMP_BRANDNAME, COL3, FIELD2, KEY_COL, OPRTN) VALUES
('BR01', 'CB01', 'Heartsafe', '', '', '1', 'N'),
('BR01', 'CB02', 'Cardiomax', '', '', '2', 'N'),
('BR02', 'CB03', 'Skinease', '', '', '3', 'N');
-- Feedback parameters and the focus brand of 2001.
DELETE FROM TBFBPARAM;
INSERT INTO TBFBPARAM (COL0, COL1, COL2, KEY_COL, OPRTN) VALUES
('1', 'Efficacy', '1', '1', 'N'),
('2', 'Safety', '2', '2', 'N');
DELETE FROM TBDFB;
INSERT INTO TBDFB (P_CODE, BRANDCODE, BRANDNAME, SEQ, KEY_COL, OPRTN) VALUES ('2001', 'BR01', 'Cardiovas', '1', '1', 'N');
DELETE FROM TBDFQ;
INSERT INTO TBDFQ (ENTRYNO, QUESTION, RANGE_VAL, MANDATORY, KEY_COL, OPRTN) VALUES
('1', 'Overall satisfaction with the visits', '5', '1', '1', 'N'),
('2', 'Usefulness of the material', '5', '0', '2', 'N');
-- Action points: categories, who a category goes to per brand, departments.
DELETE FROM TBACTIONCAT;
INSERT INTO TBACTIONCAT (COL0, COL1, CATEGORY, KEY_COL, OPRTN) VALUES
('AC1', 'Product query', 'AC1', '1', 'N'),
('AC2', 'Sample request', 'AC2', '2', 'N');
DELETE FROM TBBRNDCATMAP;
INSERT INTO TBBRNDCATMAP (BRANDCODE, CATCODE, CATNAME, USRCODE, USERNAME, EMAIL, SALES_FLAG, KEY_COL, OPRTN) VALUES
('BR01', 'AC1', 'Product query', '60001', 'Meera Das', 'meera.das@example.com', '1', '1', 'N'),
('', 'AC2', 'Sample request', '60001', 'Meera Das', 'meera.das@example.com', '1', '2', 'N');
DELETE FROM TBDDT;
INSERT INTO TBDDT (COL0, COL1, COL2, KEY_COL, OPRTN) VALUES ('DP1', 'Medical affairs', 'medical@example.com', '1', 'N');
-- Campaigns (PTYPE A = all party types).
DELETE FROM TBCAMPAIGN;
INSERT INTO TBCAMPAIGN (ENTRYNO, CAMP_CODE, CAMP_NAME, BRANDCODE, BRANDNAME, ACT_CODE, ACT_NAME, FRMDATE, TODATE, PTYPE, CAMP_IMAGECOUNT, KEY_COL, OPRTN) VALUES
('1', 'CP01', 'Heart health month', 'BR01', 'Cardiovas', '116', 'Campaign', '{{DATE:-10:dd-MM-yyyy}}', '{{DATE:+20:dd-MM-yyyy}}', 'A', '1', '1', 'N');
DELETE FROM TBCAMPAIGNDTL;
INSERT INTO TBCAMPAIGNDTL (CAMP_CODE, PCODE, KEY_COL, OPRTN) VALUES ('CP01', '2001', '1', 'N');
-- Assessment (TBREPRATING) with its observations (TBREPOBSVN), party observations per type, brand positioning tags.
DELETE FROM TBREPRATING;
INSERT INTO TBREPRATING (COL0, COL1, COL2, KEY_COL, OPRTN) VALUES
('1', 'Product knowledge', '1', '1', 'N'),
('2', 'Communication', '2', '2', 'N');
DELETE FROM TBREPOBSVN;
INSERT INTO TBREPOBSVN (PARAMCODE, PARAMNAME, PSNAME, PARENTCODE, KEY_COL, OPRTN) VALUES
('O1', 'Explained the key benefits', 'Benefits', '1', '1', 'N'),
('O2', 'Answered the questions', 'Questions', '2', '2', 'N');
DELETE FROM TBFBPRMDR;
INSERT INTO TBFBPRMDR (COL0, COL1, KEY_COL, OPRTN) VALUES ('1', 'Prescribing interest', '1', 'N'), ('2', 'Time given', '2', 'N');
DELETE FROM TBFBPRMCH;
INSERT INTO TBFBPRMCH (COL0, COL1, KEY_COL, OPRTN) VALUES ('1', 'Stock availability', '1', 'N');
DELETE FROM TBFBPRMSTK;
INSERT INTO TBFBPRMSTK (COL0, COL1, KEY_COL, OPRTN) VALUES ('1', 'Payment on time', '1', 'N');
DELETE FROM TBBRNDPOSMAP;
INSERT INTO TBBRNDPOSMAP (BRANDCODE, BRANDNAME, TAGCODE, TAGNAME, KEY_COL, OPRTN) VALUES
('BR01', 'Cardiovas', 'T1', 'Eye-level shelf', '1', 'N'),
('BR01', 'Cardiovas', 'T2', 'Counter display', '2', 'N');
-- Tasks, survey (AnswerType single / multiple / enterable; Mandatory YES / NO), merchandising shelves of 3001.
DELETE FROM TBTSKDTL;
INSERT INTO TBTSKDTL (TSKCODE, TSKNAME, CLSCODE, BU, REPGEOCODE, TASKFORCE, KEY_COL, OPRTN) VALUES
('TK1', 'Check expiry of stock', 'A', '10', '20001', '11', '1', 'N'),
('TK2', 'Place new posters', 'A', '10', '20001', '11', '2', 'N');
DELETE FROM TBSURVEY;
INSERT INTO TBSURVEY (SURVEYID, QUESTIONID, QUESTIONTEXT, ANSWERTYPE, FROMDATE, TODATE, REGEX, MAXCHAR, MANDATORY, SPECIALITY, CLASS, VF, KEY_COL, OPRTN) VALUES
('SV1', 'Q1', 'Which strength do you prescribe most?', 'single', '{{DATE:-10:dd-MM-yyyy}}', '{{DATE:+20:dd-MM-yyyy}}', '', '', 'YES', '', '', '', '1', 'N'),
('SV1', 'Q2', 'Patients with hypertension per week', 'enterable', '{{DATE:-10:dd-MM-yyyy}}', '{{DATE:+20:dd-MM-yyyy}}', '', '4', 'NO', '', '', '', '2', 'N');
DELETE FROM TBSURVEYOP;
INSERT INTO TBSURVEYOP (SURVEYID, QUESTIONID, OPTIONID, OPTIONTEXT, KEY_COL, OPRTN) VALUES
('SV1', 'Q1', '1', '5 mg', '1', 'N'),
('SV1', 'Q1', '2', '10 mg', '2', 'N');
DELETE FROM TBMERCH;
INSERT INTO TBMERCH (PCODE, SHELFID, SHELFTEXT, SKUID, SKUNAME, SKUQTY, FROM_DATE, TO_DATE, KEY_COL, OPRTN) VALUES
('3001', 'SH1', 'Front shelf', 'SK01', 'Cardiovas 5 mg strip', '10', '{{DATE:-30:dd-MM-yyyy}}', '{{DATE:+60:dd-MM-yyyy}}', '1', 'N'),
('3001', 'SH1', 'Front shelf', 'SK03', 'Dermacalm cream', '5', '{{DATE:-30:dd-MM-yyyy}}', '{{DATE:+60:dd-MM-yyyy}}', '2', 'N');
-- E-detailing content. TBDPG: COL0 page code (= the content entry number), COL1 file (thumbnail in <name>/<name>.png),
-- COL2 title, COL4 search words, COL7 '1' once downloaded, COL8 P = page, COL11/COL15 brand name/code.
-- TBDPS: pages of a category item: COL1/COL3 item code, COL9 category, COL5 page, COL2/COL7 order, COL10 IPL.
DELETE FROM TBDPG;
INSERT INTO TBDPG (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, COL15, COL16, COL17, COL18, COL19, COL20, COL21, KEY_COL, OPRTN) VALUES
('PG001', 'PG001.htm', 'Cardiovas overview', '', 'cardiovas overview', '', '', '0', 'P', '', 'B', 'Cardiovas', '', '', '', 'BR01', '', '', '', '', '', '', '1', 'N'),
('PG002', 'PG002.htm', 'Cardiovas dosing', '', 'cardiovas dosing', '', '', '0', 'P', '', 'B', 'Cardiovas', '', '', '', 'BR01', '', '', '', '', '', '', '2', 'N'),
('PG003', 'PG003.htm', 'Dermacalm overview', '', 'dermacalm overview', '', '', '0', 'P', '', 'B', 'Dermacalm', '', '', '', 'BR02', '', '', '', '', '', '', '3', 'N');
DELETE FROM TBDPS;
INSERT INTO TBDPS (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, COL15, BU, TASKFORCE, VERSION, KEY_COL, OPRTN) VALUES
('1', 'BR01', '1', 'BR01', 'Cardiovas', 'PG001', '', '1', '', 'B', 'IPL', '0', '1', '1', '', '', '', '', '0', '1', 'N'),
('2', 'BR01', '2', 'BR01', 'Cardiovas', 'PG002', '', '2', '', 'B', 'IPL', '0', '1', '1', '', '', '', '', '0', '2', 'N'),
('3', 'BR02', '1', 'BR02', 'Dermacalm', 'PG003', '', '1', '', 'B', 'IPL', '0', '1', '1', '', '', '', '', '0', '3', 'N'),
('4', 'CAR', '1', 'CAR', 'Cardiology', 'PG001', '', '1', '', 'S', 'IPL', '0', '1', '1', '', '', '', '', '0', '4', 'N'),
('5', 'CAR', '2', 'CAR', 'Cardiology', 'PG002', '', '2', '', 'S', 'IPL', '0', '1', '1', '', '', '', '', '0', '5', 'N'),
('6', 'GP', '1', 'GP', 'General practice', 'PG003', '', '1', '', 'S', 'IPL', '0', '1', '1', '', '', '', '', '0', '6', 'N');
DELETE FROM TBSTAG;
INSERT INTO TBSTAG (SEARCH_TAG, KEY_COL, OPRTN) VALUES ('overview', '1', 'N'), ('dosing', '2', 'N');
DELETE FROM TBTBC;
INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) VALUES
('BRAND', '21', '0'),
('BALANCE', '5', '0'),
('ORDERSKU', '3', '0'),
('DPG', '3', '0'),
('DPS', '6', '0');
