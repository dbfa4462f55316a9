// Stand-in for the app's REST server (a LoopBack-style API under /api/), which can't be had here.
// A small working replacement written from what the app sends and reads: data in memory, loaded
// at start from seed.json beside this file; the filter forms, counts, creates and updates the app
// uses; the login with the tokens that later calls must carry; and the custom endpoints, each
// computed from the stored records. Node.js, no packages: node stubs/server/server.js [port]
'use strict';
const http = require('http'), fs = require('fs'), path = require('path'), crypto = require('crypto');

const db = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
const tokens = {}; // issued token -> user id
const FORM = {ASHA: '5a1e7c2b9d3f4a0011000001', ANM: '5a1e7c2b9d3f4a0011000002',
    MO: '5a1e7c2b9d3f4a0011000003', FOLLOWUP: '5a1e7c2b9d3f4a0011000004'};

// ---- the store: LoopBack filters, create, update -------------------------------------------

const dec = s => { try { return decodeURIComponent(s.replace(/\+/g, ' ')); } catch (e) { return s; } };

// Splits a query string into a filter {where: [..ANDed..], limit, skip} and the plain parameters.
// Takes filter[where][a.b]=v, filter[where][x][gt]=v, filter[limit]=n, [where][x]=v (count),
// filter={"where":...} and where={...}, in any mix; other filter[...] keys are ignored.
function parseQuery(qs) {
    const filter = {where: []}, params = {};
    for (const part of qs.split('&')) {
        if (!part) continue;
        const i = part.indexOf('='), key = dec(i < 0 ? part : part.slice(0, i)), val = i < 0 ? '' : dec(part.slice(i + 1));
        const m = /^(filter)?((\[[^\]]*\])+)$/.exec(key);
        if (key === 'filter' || key === 'where') {
            let f;
            try { f = JSON.parse(val); } catch (e) { continue; }
            if (key === 'where') f = {where: f};
            if (f.where) filter.where.push(f.where);
            if (f.limit != null) filter.limit = +f.limit;
            if (f.skip != null) filter.skip = +f.skip;
        } else if (m) {
            const k = m[2].slice(1, -1).split('][');
            if (k[0] === 'where' && k.length > 1) filter.where.push({[k[1]]: k.length > 2 ? {[k[2]]: val} : val});
            else if (k[0] === 'limit' || k[0] === 'skip') filter[k[0]] = +val;
        } else params[key] = val;
    }
    return {filter, params};
}

const num = v => typeof v === 'number' ? v : typeof v === 'string' && /^-?\d+(\.\d+)?$/.test(v.trim()) ? +v : null;
const time = v => typeof v === 'string' && /^\d{4}-\d\d-\d\d/.test(v) ? Date.parse(v) : null;

// Numbers compare as numbers (ids come as text in URLs), ISO dates as dates, the rest as text.
function cmp(a, b) {
    if (a == null || b == null) return a == b ? 0 : NaN;
    if (num(a) !== null && num(b) !== null) return num(a) - num(b);
    if (time(a) !== null && time(b) !== null) return time(a) - time(b);
    return String(a) < String(b) ? -1 : String(a) > String(b) ? 1 : 0;
}

const OPS = {
    eq: (a, b) => cmp(a, b) === 0, neq: (a, b) => cmp(a, b) !== 0,
    gt: (a, b) => cmp(a, b) > 0, gte: (a, b) => cmp(a, b) >= 0, lt: (a, b) => cmp(a, b) < 0, lte: (a, b) => cmp(a, b) <= 0,
    inq: (a, b) => [].concat(b).some(x => cmp(a, x) === 0), nin: (a, b) => ![].concat(b).some(x => cmp(a, x) === 0),
    between: (a, b) => cmp(a, b[0]) >= 0 && cmp(a, b[1]) <= 0,
};

// Values at a dotted path; arrays on the way (e.g. a user's district list) give all their elements.
function valuesAt(v, keys) {
    if (Array.isArray(v)) return v.length ? v.flatMap(x => valuesAt(x, keys)) : [undefined];
    if (!keys.length) return [v];
    return v != null && typeof v === 'object' ? valuesAt(v[keys[0]], keys.slice(1)) : [undefined];
}

function matches(row, where) {
    return Object.keys(where || {}).every(k => {
        const cond = where[k];
        if (k === 'and') return cond.every(w => matches(row, w));
        if (k === 'or') return cond.some(w => matches(row, w));
        const vals = valuesAt(row, k.split('.'));
        const ops = cond && typeof cond === 'object' && !Array.isArray(cond) ? cond : {eq: cond};
        return Object.keys(ops).every(op => !OPS[op] || vals.some(v => OPS[op](v, ops[op])));
    });
}

const select = (coll, where) => db[coll].filter(r => where.every(w => matches(r, w)));
const out = r => { const {password, ...rest} = r; return rest; };
const newId = () => crypto.randomBytes(12).toString('hex');

// Rows the app stores as downloaded copies must never read as unsynced on the phone.
function stamp(coll, row) {
    row.updatedAt = new Date().toISOString();
    if (coll === 'Patients' || coll === 'NCDFormInputDetails') Object.assign(row, {isSync: true, isUpdate: true});
    return row;
}

function create(coll, body) {
    const row = Object.assign({}, body);
    if (!row.id || db[coll].some(r => r.id === row.id)) row.id = newId();
    if (!row.createdAt) row.createdAt = new Date().toISOString();
    db[coll].push(stamp(coll, row));
    return out(row);
}

function update(row, coll, body) {
    Object.assign(row, body, {id: row.id});
    return out(stamp(coll, row));
}

// ---- reports: computed from the stored forms and patients ----------------------------------

const resp = f => { try { return typeof f.responses === 'string' ? JSON.parse(f.responses) : f.responses || {}; } catch (e) { return {}; } };
const formTime = f => Date.parse(f.dataCollectedDate || f.createdAt);
const before = (g, f) => formTime(g) < formTime(f) || (formTime(g) === formTime(f) &&
    db.NCDFormInputDetails.indexOf(g) < db.NCDFormInputDetails.indexOf(f));
const inRange = (t, from, to) => !(t < from) && !(t > to);
const anyYes = f => Object.values(resp(f)).some(v => /^yes$/i.test(v));
const samePatient = (g, f) => cmp(g.patientId, f.patientId) === 0;
const userOf = id => db.userLogins.find(u => u.id === id) || {};
const patientOf = f => db.Patients.find(x => cmp(x.uniqueId, f.patientId) === 0);

function person(f) {
    const p = patientOf(f) || f;
    return {age: num(p.age), gender: String(p.gender || '')};
}

// Scope by designation level: 1 the submitter (an MGR: the block), 2 block, 3 district, 4 state, 0 all.
function inScope(r, a) {
    const level = +a.designationLevel;
    const key = level === 1 ? (a.submitBy && userOf(a.submitBy).designation !== 'MGR' ? 'submitBy' : 'blockId')
        : {2: 'blockId', 3: 'districtId', 4: 'stateId'}[level];
    return !key || !a[key] || String(r[key]) === String(a[key]);
}

function ageGender(p, a) {
    const t = a.ageType || a.radioButtonAge || 'all', g = a.gender;
    if (/below/i.test(t) && !(p.age >= 18 && p.age <= 29)) return false;
    if (/above30/i.test(t) && !(p.age >= 30)) return false;
    return !g || /^all$/i.test(g) || p.gender.toLowerCase() === g.toLowerCase();
}

const forms = (a, formId, from, to) => db.NCDFormInputDetails.filter(f => f.formId === formId && inScope(f, a)
    && inRange(formTime(f), from, to) && ageGender(person(f), a));

function periods() {
    const n = new Date(), y = n.getUTCFullYear(), m = n.getUTCMonth();
    return {YTD: [Date.UTC(y, 0, 1), Date.UTC(y + 1, 0, 1) - 1], MTD: [Date.UTC(y, m, 1), Date.UTC(y, m + 1, 1) - 1]};
}

// Health cards, follow-ups done and due, and referrals of each part, year and month to date.
// A field worker's counted forms are her own; the earlier forms of the same patient that a follow-up
// answers are anyone's, and referrals to (and follow-ups due of) an ANM or MO are of her block.
function dashboard(a) {
    const all = id => forms(a, id, -Infinity, Infinity), asha = all(FORM.ASHA), anm = all(FORM.ANM), mo = all(FORM.MO);
    const ever = id => db.NCDFormInputDetails.filter(f => f.formId === id), ashaEver = ever(FORM.ASHA), anmEver = ever(FORM.ANM);
    const block = +a.designationLevel === 1 && userOf(a.submitBy).designation !== 'ASHA' ? Object.assign({}, a, {designationLevel: 2}) : a;
    const referred = id => forms(block, id, -Infinity, Infinity);
    const patients = db.Patients.filter(p => inScope(p, block) && ageGender(person(p), a));
    const due = (field, to) => patients.filter(p => Date.parse(p[field]) <= to).length;
    const r = {};
    for (const [P, [from, to]] of Object.entries(periods())) {
        const inP = list => list.filter(f => inRange(formTime(f), from, to));
        const a1 = inP(asha), a2 = inP(anm), a3 = inP(mo);
        const fresh = a1.filter(f => !asha.some(g => g !== f && samePatient(g, f) && before(g, f))).length;
        Object.assign(r, {[P + 'AshaHealthcard']: a1.length, [P + 'AshaNewHealthcard']: fresh, [P + 'AshaFollowDone']: a1.length - fresh,
            ['asha' + P + 'FollowupDue']: due('ashaFollowUpDate', to),
            [P + 'AnmHealthcard']: a2.length, ['anm' + P + 'FollowupDue']: due('anmFollowUpDate', to),
            ['anm' + P + 'FollowupDone']: a2.filter(f => ashaEver.some(g => samePatient(g, f) && before(g, f) && anyYes(g))).length,
            ['anm' + P + 'EsclanationfromAsha']: inP(referred(FORM.ASHA)).filter(anyYes).length,
            [P + 'MOHealthcard']: a3.length, ['mo' + P + 'FollowupDue']: due('moFollowUpDate', to),
            ['mo' + P + 'FollowupDone']: a3.filter(f => anmEver.some(g => samePatient(g, f) && before(g, f))).length,
            ['mo' + P + 'EsclanationfromANM']: inP(referred(FORM.ANM)).length});
    }
    return [r];
}

// Follow-up counters of forms (q1 Alive/Dead, q2 regular medicines, q3 controlled, q4 reason).
function followCounts(list) {
    const rs = list.map(resp), n = (q, v) => rs.filter(r => r[q] === v).length;
    return {TotalfollowupDone: rs.length, regularFollowup: n('q2', 'Yes'), Controlled: n('q3', 'Controlled'),
        UnControlled: n('q3', 'UnControlled'), lifeStyleModification: n('q4', 'Lifestyle modification'), Dead: n('q1', 'Dead')};
}

// Follow-up forms of this year in scope.
function followupInfo(a) {
    const [from, to] = periods().YTD;
    return [followCounts(forms(a, FORM.FOLLOWUP, from, to))];
}

// The MO form's disease questions (seed.json): Yes/No ones, q7 cancer site, q9 CVD kind, q15 other disease.
const MO_YES = {DiabetesSuspect: 'q1', StrokeSuspect: 'q5', BlindnessSuspect: 'q6', DeafnessSuspect: 'q8',
    MentalIllnessSuspect: 'q10', CKDSuspect: 'q11', COPDOrAshtmaSuspect: 'q12', Epilepsy: 'q13'};
const CANCER = {ORALCancerSuspect: 'Oral', CervicalCancerSuspect: 'Cervical', BreastCancerSuspect: 'Breast',
    LungCancerSuspect: 'Lung', OtherCancerSuspect: 'Other'};

function moFindings(r) {
    const has = q => !!r[q] && !/^(no|none)$/i.test(r[q]);
    const o = {cancerSuspect: +has('q7'), CVDSuspect: +(r.q9 === 'Hypertension'), CVDSuspectOther: +(r.q9 === 'Other CVD')};
    for (const k in CANCER) o[k] = +(r.q7 === CANCER[k]);
    for (const k in MO_YES) o[k] = +/^yes$/i.test(r[MO_YES[k]] || '');
    o.ncdDetected = +(Object.values(o).some(Boolean) || has('q15'));
    return o;
}

// ---- shared by the reports below: places, dates, grouping, counting ------------------------

const pick = (o, keys) => Object.fromEntries(keys.map(k => [k, o[k]]));
const arr = v => { try { return [].concat(JSON.parse(v)); } catch (e) { return v == null ? [] : [].concat(v); } };
const yearOf = f => num(f.year) || new Date(formTime(f)).getUTCFullYear();
const monthOf = f => num(f.month) ?? new Date(formTime(f)).getUTCMonth();
const GENDERS = ['Male', 'Female', 'Other'];
const sex = f => { const g = person(f).gender; return /^(male|female)$/i.test(g) ? g[0].toUpperCase() + g.slice(1).toLowerCase() : 'Other'; };

// In the places the query names; a value that names no such place (e.g. a user id sent as districtId) doesn't narrow.
const AREAS = {stateId: 'States', districtId: 'Districts', blockId: 'Blocks', villageId: 'Villages'};
const inArea = (r, a) => Object.keys(AREAS).every(k => !db[AREAS[k]].some(x => cmp(x.id, a[k]) === 0) || cmp(r[k], a[k]) === 0);
const formsIn = (a, formId, from, to) => forms(a, formId, from, to).filter(f => inArea(f, a));

// fromDate..toDate (whole days; "dd MMM yyyy" days in UTC like ISO ones) or dataCollectedDate
// {between: [from, to]}; a missing or unreadable end is open.
function dates(a) {
    const b = (a.dataCollectedDate || {}).between || [a.fromDate, a.toDate];
    const day = s => Date.parse(/^\d\d? [A-Za-z]{3} \d{4}$/.test(s) ? s + ' UTC' : s);
    return [day(b[0]), day(b[1]) + 86399999];
}

// year: a number or a JSON list of them; else financialYear "yyyy-yyyy"; else null (every year).
function years(a) {
    const y = arr(a.year).map(num).filter(n => n > 0), fy = /^(\d{4})-(\d{4})$/.exec(a.financialYear || '');
    return y.length ? y : fy ? Array.from({length: fy[2] - fy[1] + 1}, (_, i) => +fy[1] + i) : null;
}
const inYears = (f, ys) => !ys || ys.includes(yearOf(f));

// The latest form of each patient (or of each key).
function latest(list, key = f => String(f.patientId)) {
    const m = {};
    list.forEach(f => { const l = m[key(f)]; if (!l || before(l, f)) m[key(f)] = f; });
    return Object.values(m);
}

// The ids a viewData groups by: the state, down to the district or the block; submitByWise and
// villageWise add the block's submitter (sub-centre) or village.
const WISE = ['stateWise', 'districtWise', 'blockWise', 'submitByWise', 'villageWise'];
function wiseKeys(view, dflt) {
    const v = WISE.includes(view) ? view : dflt, keys = ['stateId', 'districtId', 'blockId'].slice(0, WISE.indexOf(v) + 1);
    return v === 'submitByWise' ? keys.concat('submitBy') : v === 'villageWise' ? keys.concat('villageId') : keys;
}

// [row holding the group's ids, its items] per group, in first-seen order.
function groups(list, keys) {
    const m = new Map();
    for (const f of list) {
        const id = JSON.stringify(keys.map(k => f[k]));
        if (!m.has(id)) m.set(id, [pick(f, keys), []]);
        m.get(id)[1].push(f);
    }
    return [...m.values()];
}

// n under key, and split by the patients' gender under key + Male/Female/Other.
function bySex(key, list) {
    const o = {[key]: list.length};
    GENDERS.forEach(g => o[key + g] = list.filter(f => sex(f) === g).length);
    return o;
}

// ASHA/ANM forms: patients screened, at risk (any "Yes") and "Yes" per question.
function riskCounts(list) {
    const rs = list.map(resp), o = Object.assign(bySex('peopleScreened', list), bySex('totalRiskPatient', list.filter(anyYes)));
    for (let i = 1; i <= 15; i++) o['q' + i] = rs.filter(r => /^yes$/i.test(r['q' + i] || '')).length;
    return o;
}

// MO forms: patients examined, with an NCD, and per finding.
function moCounts(list) {
    const ms = list.map(f => moFindings(resp(f)));
    const o = Object.assign(bySex('peopleExamined', list), bySex('ncdDetected', list.filter((f, i) => ms[i].ncdDetected)));
    Object.keys(moFindings({})).forEach(k => o[k] = ms.reduce((s, m) => s + m[k], 0));
    return o;
}

// The dashboards' names for the same counters.
const riskTotals = list => { const c = riskCounts(list); return Object.assign(c, {PeopleScanned: c.peopleScreened}); };
function moTotals(list) {
    const c = moCounts(list), o = Object.assign(c, {PeopleScanned: c.peopleExamined, totalRiskPatient: c.ncdDetected});
    GENDERS.forEach(g => { o['peopleScreened' + g] = c['peopleExamined' + g]; o['totalRiskPatient' + g] = c['ncdDetected' + g]; });
    for (const k in CANCER) o['q7_' + CANCER[k]] = c[k];
    return o;
}
const totals = (formId, list) => (formId === FORM.MO ? moTotals : riskTotals)(list);

// ---- reports -------------------------------------------------------------------------------

// A new health-card number for the NC registration path, above every number in use.
let lastUid = 0;
function newPatientId() {
    lastUid = Math.max(lastUid, 1000000000, ...db.Patients.map(p => num(p.uniqueId) || 0)) + 1;
    return lastUid;
}

// Each patient's MO findings (latest MO form in the range), with the places under _id.
function ncdDetails(a) {
    const [from, to] = dates(a);
    return latest(formsIn(a, FORM.MO, from, to)).map(f =>
        Object.assign({_id: pick(f, ['patientId', 'villageId', 'blockId', 'districtId', 'stateId'])}, moFindings(resp(f))));
}

// MO findings per state/district/block/submitter, each patient counted once (latest MO form in range).
function ncdTabular(a) {
    const [from, to] = dates(a);
    return groups(latest(forms(a, FORM.MO, from, to)), wiseKeys(a.viewData, 'stateWise'))
        .map(([row, fs]) => Object.assign(row, moCounts(fs)));
}

// ASHA/ANM risk answers per state/district/block/village and year, each patient once a year
// (latest form); rows carry their Realm key manualUniqueId.
function riskReport(a) {
    const ys = years(a), now = new Date().toISOString(), skip = num(a.numberSkipped) || 0, limit = num(a.numberLimit);
    const list = latest(formsIn(a, a.formId, -Infinity, Infinity).filter(f => inYears(f, ys)), f => f.patientId + '|' + yearOf(f))
        .map(f => Object.assign({}, f, {year: yearOf(f)}));
    return groups(list, wiseKeys(a.viewData, 'stateWise').concat('year')).map(([row, fs]) => {
        const id = [a.formId, ...Object.values(row), a.ageType || 'all', a.gender || 'All'].join('_');
        return Object.assign(row, {manualUniqueId: id, id, formId: a.formId, createdAt: now, updatedAt: now}, riskCounts(fs));
    }).slice(skip, limit ? skip + limit : undefined);
}

// A form's totals in scope (all dates), for every age type at once (the app picks one).
const riskDashboard = formId => a => Object.fromEntries(['all', 'belowAndEqual30', 'above30'].map(t =>
    [t, totals(formId, latest(formsIn(Object.assign({}, a, {ageType: t}), formId, -Infinity, Infinity)))]));

// The same totals per district or block (viewData), for the query's age type.
const riskTabular = formId => a => groups(latest(formsIn(a, formId, -Infinity, Infinity)), wiseKeys(a.viewData, 'districtWise'))
    .map(([row, fs]) => Object.assign(row, totals(formId, fs)));

// KPI: CBAC (ASHA), screening (ANM: BP q1, sugar q2) and diagnosis (MO: hypertension,
// diabetes) forms in the date range, of the forms that `mine` keeps; populations by age type.
function kpi(a, mine) {
    const [from, to] = dates(a), of = id => formsIn(a, id, from, to).filter(mine);
    const anm = of(FORM.ANM).map(resp), mo = of(FORM.MO).map(f => moFindings(resp(f)));
    return {totalCbacForms: of(FORM.ASHA).length, totalScreeningForms: anm.length, totalDiagnosedForms: mo.length,
        HPScreenedAll: anm.filter(r => r.q1).length, DBScreenedAll: anm.filter(r => r.q2).length,
        HPDiagnosedAll: mo.filter(m => m.CVDSuspect).length, DBDiagnosedAll: mo.filter(m => m.DiabetesSuspect).length};
}
const TARGETS = ['population', 'targetForAgeBetween18to30', 'targetForAgeAbove30'];
const population = (place, fields, a) => { const t = a.radioButtonAge || a.ageType || '';
    return num(place[fields[/below/i.test(t) ? 1 : /above30/i.test(t) ? 2 : 0]]) || 0; };

const kpiDistrict = a => db.Districts.filter(d => d.id === a.districtId).map(d => Object.assign({districtId: d.id,
    districtName: d.districtName, districtPopulation: population(d, TARGETS, a)},
    kpi(a, f => f.districtId === d.id)));

// districtWise: the district's blocks; blockWise: the block's sub-centres (its ANM users with their
// population, forms they submitted).
const kpiAreas = a => a.wiseType === 'blockWise'
    ? db.userLogins.filter(u => u.designation === 'ANM' && (u.block || {}).id === a.blockId).map(u => Object.assign({subcenterId: u.id,
        subcenter: u.name, subcenterPopulation: population(u, TARGETS, a)},
        kpi(a, f => f.submitBy === u.id)))
    : db.Blocks.filter(b => b.districtId === a.districtId).map(b => Object.assign({blockId: b.id, blockName: b.blockName,
        blockPopulation: population(b, ['population70per', 'targetForAgeBetween18to30_33per', 'targetForAgeAbove30_37per'], a)},
        kpi(a, f => f.blockId === b.id)));

// Patients whose follow-up by `type` (ASHA/ANM/MO: the date their latest form setting it
// gives) falls in the range, in the query's scope (field workers: their block) and places.
function pending(a) {
    const field = String(a.type || '').toLowerCase() + 'FollowUpDate', [from, to] = dates(a);
    const q = Object.assign({}, a, {submitBy: undefined});
    return latest(db.NCDFormInputDetails.filter(f => f[field] && inScope(f, q) && inArea(f, q) && ageGender(person(f), q)))
        .filter(f => inRange(Date.parse(f[field]), from, to));
}
const pendingPatients = a => pending(a).map(f => ({patientId: num(f.patientId)}));

// Those patients per place below the user's level (or viewData), each row naming its place as
// PatientReportListActivity takes it (reportLevel, reportId).
const LEVEL_VIEW = {0: 'stateWise', 4: 'districtWise', 3: 'blockWise'};
const REPORT_LEVEL = {stateId: 'State', districtId: 'district', blockId: 'block', villageId: 'village', submitBy: 'submitBy'};
function pendingTable(a) {
    const keys = wiseKeys(a.viewData, LEVEL_VIEW[+a.designationLevel] || 'villageWise'), last = keys[keys.length - 1];
    return groups(pending(a), keys).map(([row, fs]) =>
        Object.assign(row, {reportLevel: REPORT_LEVEL[last], reportId: row[last], pendingFollowUp: fs.length}));
}

// Patients behind a report cell: forms by argSubmitBy (a sub-centre row's submitter, or a
// village row's village), in the query's places, dates and years.
function submitted(a, formId) {
    const [from, to] = dates(a), ys = years(a), by = a.argSubmitBy;
    return db.NCDFormInputDetails.filter(f => (!formId || f.formId === formId) && (!by || f.submitBy === by || f.villageId === by)
        && inArea(f, a) && inRange(formTime(f), from, to) && inYears(f, ys));
}
const patientsOf = list => [...new Set(list.map(patientOf))].filter(Boolean).map(out);
const screenedBy = a => patientsOf(submitted(a, a.argFormId));
const examinedBy = ncdOnly => a => patientsOf(latest(submitted(a, FORM.MO)).filter(f => !ncdOnly || moFindings(resp(f)).ncdDetected));

// A patient's answers to the ASHA, ANM and MO forms, per question and year (latest first).
function patientRecord(a) {
    const id = a.patientId || a.uniqueId;
    if (!id && !a.aadharId) return [];
    const mine = db.NCDFormInputDetails.filter(f => (!id || cmp(f.patientId, id) === 0) && (!a.aadharId || f.aadharId === a.aadharId));
    return [['ASHA', 'Part 1 - ASHA'], ['ANM', 'Part 2 - ANM'], ['MO', 'Part 3 - MO']].map(([k, type]) => {
        const fs = latest(mine.filter(f => f.formId === FORM[k]), yearOf).sort((f, g) => yearOf(g) - yearOf(f));
        const qs = (db.Questions.find(s => s.formId === FORM[k]) || {}).questions || {};
        return fs.length && {type, result: Object.keys(qs).filter(q => !/^(subsection|blankSection)$/.test(qs[q].type)).map(q => ({
            questionId: q, title: qs[q].title, description: qs[q].description, displayOrder: qs[q].displayOrder, male: qs[q].male,
            response: fs.map(f => ({year: yearOf(f), value: resp(f)[q] == null ? '' : String(resp(f)[q])}))}))};
    }).filter(Boolean);
}

// Follow-up counters per state/district/block/sub-centre (viewData) for the year(s) and
// months (0-based, a JSON list); `dead` as the report's Realm rows name it.
function followupReport(a) {
    const ys = years(a), ms = arr(a.month).map(num).filter(m => m !== null);
    const list = formsIn(a, FORM.FOLLOWUP, -Infinity, Infinity).filter(f => inYears(f, ys) && (!ms.length || ms.includes(monthOf(f))));
    return groups(list, wiseKeys(a.viewData, 'stateWise'))
        .map(([row, fs]) => { const c = followCounts(fs); return Object.assign(row, c, {dead: c.Dead}); });
}

function deviceId(a, user) {
    let d = db.UserDeviceIds.find(x => x.userId === user.id);
    if (!d) d = create('UserDeviceIds', {userId: user.id, deviceId: 1 + Math.max(100, ...db.UserDeviceIds.map(x => +x.deviceId || 0))});
    return [out(d)];
}

const CUSTOM = {
    'GET UserDeviceIds/getUserDeviceId': deviceId,
    'GET NCDFormInputDetails/getDashboardData': dashboard,
    'GET NCDFormInputDetails/getFollowupIndicatorsInfo': followupInfo,
    'GET NCDFormInputDetails/getDashboardDataNew': dashboard,
    'GET NCDFormInputDetails/getDashboardData1': dashboard,
    'POST NCDFormInputDetails/getMTDDataForstateDashboard': dashboard,
    'GET NCDFormInputDetails/getFollowupIndicatorsInfo1': followupReport,
    'GET NCDFormInputDetails/getNcdBreakDetails': ncdDetails,
    'GET NCDFormInputDetails/getNcdBreakDetailsTabular': ncdTabular,
    'GET NCDFormInputDetails/getRiskFactorIndicatorsDataReport': riskReport,
    'POST RiskFactorDetails/getDashboardDataForASHA': riskDashboard(FORM.ASHA),
    'POST RiskFactorDetails/getDashboardDataForANM': riskDashboard(FORM.ANM),
    'POST RiskFactorDetails/getDashboardDataForMO': riskDashboard(FORM.MO),
    'POST RiskFactorDetails/getDashboardDataForASHATabular': riskTabular(FORM.ASHA),
    'POST RiskFactorDetails/getDashboardDataForANMTabular': riskTabular(FORM.ANM),
    'POST RiskFactorDetails/getDashboardDataForMOTabular': riskTabular(FORM.MO),
    'POST NCDFormInputDetails/getDiseaseWiseData': kpiDistrict,
    'POST NCDFormInputDetails/getDiseasesDataDistrictBlockWise': kpiAreas,
    'GET NCDFormInputDetails/getPatientDetails': pendingPatients,
    'GET NCDFormInputDetails/getPendingFollowUpDetails': pendingTable,
    'GET NCDFormInputDetails/getPatientDetailsBasedOnSubmitBy': screenedBy,
    'GET NCDFormInputDetails/getNCDPatientDetailsBasedOnSubmitBy': examinedBy(false),
    'GET NCDFormInputDetails/getNCDDetectedPatientBasedOnSubmitBy': examinedBy(true),
    'GET NCDFormInputDetails/getPatientAshaRecord': patientRecord,
    'POST NCDFormInputDetails/getPatientAshaRecord': patientRecord,
    'POST Patients/getPatientId': newPatientId,
};

// ---- HTTP ------------------------------------------------------------------------------------

function send(res, status, data) {
    res.writeHead(status, {'Content-Type': 'application/json; charset=utf-8'});
    res.end(JSON.stringify(data));
}
const error = (status, message) => ({error: {statusCode: status, name: 'Error', message}});

function login(res, b) {
    const u = db.userLogins.find(x => x.username === b.username && x.password === b.password);
    if (!u) return send(res, 401, error(401, 'login failed'));
    const id = crypto.randomBytes(32).toString('hex');
    tokens[id] = u.id;
    send(res, 200, {id, ttl: 1209600, created: new Date().toISOString(), userId: u.id, user: out(u)});
}

function handle(req, res, text) {
    let body = {};
    try { body = text ? JSON.parse(text) : {}; } catch (e) { return send(res, 400, error(400, 'invalid JSON')); }
    const qi = req.url.indexOf('?'), m = req.method;
    const p = (qi < 0 ? req.url : req.url.slice(0, qi)).split('/').filter(Boolean).map(dec);
    const {filter, params} = parseQuery(qi < 0 ? '' : req.url.slice(qi + 1));
    const [api, model, action, extra] = p;
    if (api !== 'api' || extra !== undefined) return send(res, 404, error(404, 'no route for ' + m + ' ' + req.url));
    if (m === 'POST' && model === 'userLogins' && action === 'login') return login(res, body || {});
    const token = (req.headers.authorization || params.access_token || '').replace(/^Bearer /, '');
    const user = tokens[token] && userOf(tokens[token]);
    if (!user) return send(res, 401, error(401, 'Authorization Required'));
    const custom = CUSTOM[m + ' ' + model + '/' + action];
    if (custom) return send(res, 200, custom(Object.assign({}, params, Array.isArray(body) ? {} : body), user));
    if (!db[model]) return send(res, 404, error(404, 'no route for ' + m + ' ' + req.url));
    const where = filter.where;
    if (m === 'GET' && !action) {
        const rows = select(model, where).slice(filter.skip || 0);
        return send(res, 200, (filter.limit ? rows.slice(0, filter.limit) : rows).map(out));
    }
    if (m === 'GET' && action === 'count') return send(res, 200, {count: select(model, where).length});
    if (m === 'POST' && !action) return send(res, 200, Array.isArray(body) ? body.map(b => create(model, b)) : create(model, body));
    if (m === 'POST' && action === 'update') return send(res, 200, {count: select(model, where).map(r => update(r, model, body)).length});
    if (m === 'POST' && action === 'updateAllRecord') return send(res, 200, [].concat(body).map(b => {
        const row = db[model].find(r => r.id === b.id);
        return row ? update(row, model, b) : create(model, b);
    }));
    send(res, 404, error(404, 'no route for ' + m + ' ' + req.url));
}

const port = +process.argv[2] || 3008;
http.createServer((req, res) => {
    let text = '';
    req.setEncoding('utf8');
    req.on('data', c => text += c);
    req.on('end', () => {
        try { handle(req, res, text); } catch (e) { send(res, 500, error(500, String(e))); }
    });
}).listen(port, '127.0.0.1', () => console.log('stand-in server on http://127.0.0.1:' + port + '/api/'));
