-- Territory, towns (patches) and the rep's customers: doctors (D), chemists (C) and a stockist (S), with the lists
-- the customer screens pick from.
DELETE FROM TBDTG;
INSERT INTO TBDTG (COL0, COL1, BU, TASKFORCE, REPGEOCODE, KEY_COL, OPRTN) VALUES
('T01', 'Central', '10', '11', '20001', '1', 'N');
-- TBDPL: COL0 town code, COL1 name, COL3 territory; STATION_TYPE HQ / EX (ex-station) / OS (out-station).
DELETE FROM TBDPL;
INSERT INTO TBDPL (COL0, COL1, COL2, COL3, STATION_TYPE, BASEHQ, ISNCATOWN, TOWNCODE, TOWNNAME, BU, TASKFORCE, REPGEOCODE, KEY_COL, OPRTN) VALUES
('P01', 'Market Road', 'HQ', 'T01', 'HQ', '1', '0', 'P01', 'Market Road', '10', '11', '20001', '1', 'N'),
('P02', 'Lake View', 'EX', 'T01', 'EX', '0', '0', 'P02', 'Lake View', '10', '11', '20001', '2', 'N'),
('P03', 'Hill Side', 'OS', 'T01', 'OS', '0', '0', 'P03', 'Hill Side', '10', '11', '20001', '3', 'N');
-- TBPARTY: COL0 code, COL1 name, COL2 town, COL4 type, COL5 speciality code, COL7 town name, COL10 qualification,
-- COL11 speciality name, COL12 visit frequency, COL13 territory, COL14 search name, COL15 '1' (content allowed);
-- FIELD1 class code, FIELD5 class name, PRICEID price band.
DELETE FROM TBPARTY;
INSERT INTO TBPARTY (COL0, COL1, COL2, COL3, COL4, COL5, COL6, COL7, COL8, COL9, COL10, COL11, COL12, COL13, COL14, COL15, COL16, COL17, AVAILABILTY, LAST_REPORTED, NEXT_PLAN, LOCATION, PHOTO_PATH, LOCATION_CODE, EMAIL, FIELD1, FIELD2, FIELD3, FIELD4, FIELD5, FIELD6, FIELD7, FIELD8, FIELD9, FIELD10, KEY_COL, OPRTN, LATITUDE_NEW, LONGITUDE_NEW, TAG, BU, TASKFORCE, REPGEOCODE, FLAG, PRICEID, CONTACT_NO, DOB, DOA, PARTYCREATED) VALUES
('2001', 'Dr. Anil Mehta', 'P01', '', 'D', 'CAR', '', 'Market Road', '', '', 'MD', 'Cardiologist', 'Weekly', 'T01', 'ANIL MEHTA', '1', '', '', 'Mon-Fri', '{{DATE:-7:dd-MM-yyyy}}', '{{DATE:+0:dd-MM-yyyy}}', '12 Market Road', '', 'L1', 'anil.mehta@example.com', 'A', '', '', '', 'Class A', '', 'P01', '', '', '', '1', 'N', '12.9716', '77.5946', '1', '10', '11', '20001', '', 'B1', '5550101', '', '', ''),
('2002', 'Dr. Bina Shah', 'P01', '', 'D', 'GP', '', 'Market Road', '', '', 'MBBS', 'General Physician', 'Twice a month', 'T01', 'BINA SHAH', '1', '', '', 'Mon-Sat', '', '{{DATE:-1:dd-MM-yyyy}}', '4 Station Lane', '', 'L1', 'bina.shah@example.com', 'B', '', '', '', 'Class B', '', 'P01', '', '', '', '2', 'N', '12.9731', '77.5962', '1', '10', '11', '20001', '', 'B1', '5550102', '', '', ''),
('2003', 'Dr. Chetan Iyer', 'P02', '', 'D', 'PED', '', 'Lake View', '', '', 'MD', 'Paediatrician', 'Once a month', 'T01', 'CHETAN IYER', '1', '', '', 'Mon-Fri', '', '{{DATE:+1:dd-MM-yyyy}}', '7 Lake Road', '', 'L2', 'chetan.iyer@example.com', 'A', '', '', '', 'Class A', '', 'P02', '', '', '', '3', 'N', '12.9352', '77.6245', '0', '10', '11', '20001', '', 'B1', '5550103', '', '', ''),
('2004', 'Dr. Divya Nair', 'P03', '', 'D', 'DER', '', 'Hill Side', '', '', 'MD', 'Dermatologist', 'Once a month', 'T01', 'DIVYA NAIR', '1', '', '', 'Tue-Sat', '', '{{DATE:+1:dd-MM-yyyy}}', '21 Hill Street', '', 'L1', 'divya.nair@example.com', 'C', '', '', '', 'Class C', '', 'P03', '', '', '', '4', 'N', '12.9980', '77.5700', '0', '10', '11', '20001', '', 'B1', '5550104', '', '', ''),
('3001', 'City Chemist', 'P01', '', 'C', 'RC', '', 'Market Road', '', '', '', 'Retail Chemist', 'Weekly', 'T01', 'CITY CHEMIST', '1', '', '', 'All days', '{{DATE:-1:dd-MM-yyyy}}', '{{DATE:+0:dd-MM-yyyy}}', '15 Market Road', '', 'L1', 'city.chemist@example.com', 'A', '', '', '', 'Class A', '', 'P01', '', '', '', '5', 'N', '12.9720', '77.5950', '1', '10', '11', '20001', '', 'B1', '5550105', '', '', ''),
('3002', 'Care Pharmacy', 'P02', '', 'C', 'RC', '', 'Lake View', '', '', '', 'Retail Chemist', 'Twice a month', 'T01', 'CARE PHARMACY', '1', '', '', 'All days', '', '{{DATE:+1:dd-MM-yyyy}}', '2 Lake Road', '', 'L1', 'care.pharmacy@example.com', 'A', '', '', '', 'Class A', '', 'P02', '', '', '', '6', 'N', '12.9360', '77.6250', '0', '10', '11', '20001', '', 'B1', '5550106', '', '', ''),
('4001', 'Prime Distributors', 'P01', '', 'S', 'WS', '', 'Market Road', '', '', '', 'Stockist', 'Twice a month', 'T01', 'PRIME DISTRIBUTORS', '1', '', '', 'Mon-Sat', '', '{{DATE:+0:dd-MM-yyyy}}', '1 Industrial Area', '', 'L1', 'prime.dist@example.com', 'A', '', '', '', 'Class A', '', 'P01', '', '', '', '7', 'N', '12.9650', '77.6000', '1', '10', '11', '20001', '', 'B1', '5550107', '', '', '');
-- Chemist 3001 fills prescriptions of 2001 and 2002 (RCPA "see doctors").
DELETE FROM TBLCHEM;
INSERT INTO TBLCHEM (PCODE, LINKED_PCODE, LINKED_PTYPE, LINKED_NAME, SPCL_CODE, KEY_COL, OPRTN) VALUES
('3001', '2001', 'D', 'Dr. Anil Mehta', 'CAR', '1', 'N'),
('3001', '2002', 'D', 'Dr. Bina Shah', 'GP', '2', 'N');
-- Contact persons (next call) and the EAS boxes of a doctor with their colour bands (days since COLORIMPACT).
DELETE FROM TBACC;
INSERT INTO TBACC (PARTYCODE, PCODE, PARTY_NAME, ADD1, CITY, STATE, PIN, PHONE, EMAIL, MOBNO, DESIGNATION, KEY_COL, OPRTN) VALUES
('CP01', '3001', 'Suresh Rao', '15 Market Road', 'Central', 'KA', '560001', '5550111', 'suresh@example.com', '5550112', 'Owner', '1', 'N');
DELETE FROM TBEAS;
INSERT INTO TBEAS (PCODE, SEQUENCE, DISPLAY, TYPE, COLORIMPACT, KEY_COL, OPRTN) VALUES
('2001', '1', 'Rx', '1', '{{DATE:-5:yyyy-MM-dd}}', '1', 'N'),
('2001', '2', 'KOL', '2', '#2E7D32', '2', 'N');
DELETE FROM TBEASCOLOR;
INSERT INTO TBEASCOLOR (FROM_DAYS, TO_DAYS, COLOUR, KEY_COL, OPRTN) VALUES
('0', '7', '#2E7D32', '1', 'N'),
('8', '30', '#F9A825', '2', 'N'),
('31', '9999', '#C62828', '3', 'N');
-- Lists for the customer forms (add, edit, unlisted): COL0 code, COL1 name.
DELETE FROM TBDSP;
INSERT INTO TBDSP (COL0, COL1, COL2, KEY_COL, OPRTN) VALUES
('CAR', 'Cardiologist', 'D', '1', 'N'),
('GP', 'General Physician', 'D', '2', 'N'),
('PED', 'Paediatrician', 'D', '3', 'N'),
('DER', 'Dermatologist', 'D', '4', 'N'),
('RC', 'Retail Chemist', 'C', '5', 'N'),
('WS', 'Stockist', 'S', '6', 'N');
DELETE FROM TBCUSTCLASS;
INSERT INTO TBCUSTCLASS (COL0, COL1, COL2, COL3, KEY_COL, OPRTN) VALUES
('A', 'Class A', '', 'D', '1', 'N'),
('B', 'Class B', '', 'D', '2', 'N'),
('C', 'Class C', '', 'D', '3', 'N'),
('A', 'Class A', '', 'C', '4', 'N'),
('A', 'Class A', '', 'S', '5', 'N');
DELETE FROM TBDDC;
INSERT INTO TBDDC (COL0, COL1, COL2, KEY_COL, OPRTN) VALUES
('A', 'Class A', '', '1', 'N'),
('B', 'Class B', '', '2', 'N');
DELETE FROM TBDVL;
INSERT INTO TBDVL (COL0, COL1, COL2, KEY_COL, OPRTN) VALUES
('1', 'Once a month', '1', '1', 'N'),
('2', 'Twice a month', '2', '2', 'N'),
('4', 'Weekly', '3', '3', 'N');
DELETE FROM TBDQL;
INSERT INTO TBDQL (COL0, COL1, KEY_COL, OPRTN) VALUES
('MBBS', 'MBBS', '1', 'N'),
('MD', 'MD', '2', 'N');
DELETE FROM TBSPCLBYQLF;
INSERT INTO TBSPCLBYQLF (QLFCODE, SPCLCODE, SPCLNAME, KEY_COL, OPRTN) VALUES
('MBBS', 'GP', 'General Physician', '1', 'N'),
('MD', 'CAR', 'Cardiologist', '2', 'N'),
('MD', 'PED', 'Paediatrician', '3', 'N');
DELETE FROM TBGENDER;
INSERT INTO TBGENDER (COL0, COL1, KEY_COL, OPRTN) VALUES ('M', 'Male', '1', 'N'), ('F', 'Female', '2', 'N');
DELETE FROM TBMSTATUS;
INSERT INTO TBMSTATUS (COL0, COL1, KEY_COL, OPRTN) VALUES ('S', 'Single', '1', 'N'), ('M', 'Married', '2', 'N');
DELETE FROM TBBDM;
INSERT INTO TBBDM (COL0, COL1, KEY_COL, OPRTN) VALUES ('MON', 'Monday', '1', 'N'), ('THU', 'Thursday', '2', 'N');
DELETE FROM TBBTM;
INSERT INTO TBBTM (COL0, COL1, KEY_COL, OPRTN) VALUES ('AM', 'Morning', '1', 'N'), ('PM', 'Evening', '2', 'N');
DELETE FROM TBGROUP;
INSERT INTO TBGROUP (COL0, COL1, KEY_COL, OPRTN) VALUES ('G1', 'Central chemists group', '1', 'N');
DELETE FROM TBWHOLESALER;
INSERT INTO TBWHOLESALER (COL0, COL1, KEY_COL, OPRTN) VALUES ('4001', 'Prime Distributors', '1', 'N');
DELETE FROM TBLOCATION;
INSERT INTO TBLOCATION (LOC_CODE, LOC_NAME, KEY_COL, OPRTN) VALUES ('L1', 'Clinic', '1', 'N'), ('L2', 'Hospital', '2', 'N');
-- Party types offered by the forms: MODULEID 6 / 12 = add customer (ACTIVITY_CODE 117 / 130), 5 = in a call report
-- (117 customers met, 101 order assigned to, 145 soft-order supplier).
DELETE FROM TBCUSTTYPE;
INSERT INTO TBCUSTTYPE (MODULEID, ACTIVITY_CODE, PTYPE, PTYPENAME, DISPLAY_NAME, KEY_COL, OPRTN) VALUES
('6', '117', 'D', 'Doctor', 'Dr.', '1', 'N'),
('6', '117', 'C', 'Chemist', '', '2', 'N'),
('6', '117', 'S', 'Stockist', '', '3', 'N'),
('12', '130', 'D', 'Doctor', 'Dr.', '4', 'N'),
('12', '130', 'C', 'Chemist', '', '5', 'N'),
('5', '117', 'D', 'Doctor', 'Dr.', '6', 'N'),
('5', '117', 'C', 'Chemist', '', '7', 'N'),
('5', '101', 'C', 'Chemist', '', '8', 'N'),
('5', '101', 'S', 'Stockist', '', '9', 'N'),
('5', '145', 'S', 'Stockist', '', '10', 'N');
DELETE FROM TBPTYPE;
INSERT INTO TBPTYPE (PTYPE, PTYPECODE, PTYPENAME, KEY_COL, OPTRN, OPRTN) VALUES
('D', 'D', 'Doctor', '1', 'N', 'N'),
('C', 'C', 'Chemist', '2', 'N', 'N'),
('S', 'S', 'Stockist', '3', 'N', 'N');
-- Reasons for a delete request; FLAG 1 asks for the new location.
DELETE FROM TBDELRSN;
INSERT INTO TBDELRSN (PARAMCODE, PARAMNAME, SEQ, FLAG, KEY_COL, OPRTN) VALUES
('1', 'Moved out of territory', '1', '0', '1', 'N'),
('2', 'Retired', '2', '0', '2', 'N'),
('3', 'Changed location', '3', '1', '3', 'N');
-- A past visit of 2001, shown by the customer history.
DELETE FROM TBHIST_SUMM;
INSERT INTO TBHIST_SUMM (TXNID, TXNDATE, PCODE, LOCATION, IN_TIME, OUT_TIME, UL_UP_FLAG, COMMENTS, SESSION_NAME, BRANDCODE, BRANDNAME, BRAND_SEQ, TIME_SPENT, SAMPLE_COUNT, INPUT_COUNT, ORDER_COUNT, ACTION_CREATED, ACTION_CLOSED, CAMPAIGN_COUNT, RCPA_TOTAL, FEEDBACK, AMT, KEY_COL, OPRTN) VALUES
('H0001', '{{DATE:-7:dd-MM-yyyy}}', '2001', 'Market Road', '10:00', '10:20', '0', 'Discussed the new strength', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '1', 'N'),
('H0001', '{{DATE:-7:dd-MM-yyyy}}', '2001', 'Market Road', '10:00', '10:20', '0', '', '', 'BR01', 'Cardiovas', '1', '300', '2', '1', '0', '1', '0', '0', '0', '4', '', '2', 'N');
DELETE FROM TBHIST_SUMM_JW;
INSERT INTO TBHIST_SUMM_JW (TXNID, USERNAME, ROLE, REPCODE, KEY_COL, OPRTN) VALUES ('H0001', 'Meera Das', 'Area Manager', '60001', '1', 'N');
-- An open action point of 2001.
DELETE FROM TBACTPOINT;
INSERT INTO TBACTPOINT (TXNID, AP_ID, ENTRYNO, PCODE, BRANDCODE, SKUCODE, CATEGORY, ASSIGN_ROLE, ASSIGN_CODE, DESCRIPTION, SEL_DATE, STATUS, STATUS_UPDATE_DATE, REF_CALL_TXNID, NEW_FLAG, REPLY_TEXT, EMAIL, TXNDATE, SYNCFLAG, DATETIME, LAT, LNG, DRAFT, KEY_COL, OPRTN) VALUES
('H0001', 'AP0001', 'AP0001', '2001', 'BR01', '', 'AC1', '2', '60001', 'Send the study summary', '{{DATE:+3:dd-MM-yyyy}}', '1', '', 'H0001', '0', '', 'meera.das@example.com', '{{DATE:-7:dd-MM-yyyy}}', '1', '', '', '', '2', '1', 'N');
DELETE FROM TBTBC;
INSERT INTO TBTBC (TAG, REC_COUNT, MOB_COUNT) VALUES
('PARTY', '7', '0'),
('DPL', '3', '0'),
('DSP', '6', '0'),
('CUSTTYPE', '10', '0');
