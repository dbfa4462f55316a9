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

function person(f) {
    const p = db.Patients.find(x => cmp(x.uniqueId, f.patientId) === 0) || f;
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

// A24: health cards, follow-ups done and due, and referrals of each part, year and month to date.
function dashboard(a) {
    const all = id => forms(a, id, -Infinity, Infinity), asha = all(FORM.ASHA), anm = all(FORM.ANM), mo = all(FORM.MO);
    const patients = db.Patients.filter(p => inScope(p, a) && ageGender(person(p), a));
    const due = (field, to) => patients.filter(p => Date.parse(p[field]) <= to).length;
    const r = {};
    for (const [P, [from, to]] of Object.entries(periods())) {
        const inP = list => list.filter(f => inRange(formTime(f), from, to));
        const a1 = inP(asha), a2 = inP(anm), a3 = inP(mo);
        const fresh = a1.filter(f => !asha.some(g => g !== f && samePatient(g, f) && before(g, f))).length;
        Object.assign(r, {[P + 'AshaHealthcard']: a1.length, [P + 'AshaNewHealthcard']: fresh, [P + 'AshaFollowDone']: a1.length - fresh,
            ['asha' + P + 'FollowupDue']: due('ashaFollowUpDate', to),
            [P + 'AnmHealthcard']: a2.length, ['anm' + P + 'FollowupDue']: due('anmFollowUpDate', to),
            ['anm' + P + 'FollowupDone']: a2.filter(f => asha.some(g => samePatient(g, f) && before(g, f) && anyYes(g))).length,
            ['anm' + P + 'EsclanationfromAsha']: a1.filter(anyYes).length,
            [P + 'MOHealthcard']: a3.length, ['mo' + P + 'FollowupDue']: due('moFollowUpDate', to),
            ['mo' + P + 'FollowupDone']: a3.filter(f => anm.some(g => samePatient(g, f) && before(g, f))).length,
            ['mo' + P + 'EsclanationfromANM']: a2.length});
    }
    return [r];
}

// A28: follow-up forms of this year in scope (q1 Alive/Dead, q2 regular medicines, q3 controlled, q4 reason).
function followupInfo(a) {
    const [from, to] = periods().YTD, rs = forms(a, FORM.FOLLOWUP, from, to).map(resp);
    const n = (q, v) => rs.filter(r => r[q] === v).length;
    return [{TotalfollowupDone: rs.length, regularFollowup: n('q2', 'Yes'), Controlled: n('q3', 'Controlled'),
        UnControlled: n('q3', 'UnControlled'), lifeStyleModification: n('q4', 'Lifestyle modification'), Dead: n('q1', 'Dead')}];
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

// A30: MO findings per state/district/block/submitter, each patient counted once (latest MO form in range).
function ncdTabular(a) {
    const levels = ['stateId', 'districtId', 'blockId', 'submitBy'];
    const depth = Math.max(0, ['stateWise', 'districtWise', 'blockWise', 'submitByWise'].indexOf(a.viewData));
    const key = levels[depth], latest = {}, rows = {};
    forms(a, FORM.MO, Date.parse(a.fromDate), Date.parse(a.toDate) + 86399999)
        .forEach(f => { const l = latest[f.patientId]; if (!l || before(l, f)) latest[f.patientId] = f; });
    for (const f of Object.values(latest)) {
        const g = /^(male|female)$/i.test(person(f).gender) ? person(f).gender[0].toUpperCase() + person(f).gender.slice(1).toLowerCase() : 'Other';
        const m = moFindings(resp(f));
        let row = rows[f[key]];
        if (!row) {
            row = rows[f[key]] = {};
            levels.slice(0, depth + 1).forEach(k => row[k] = f[k]);
            ['peopleExamined', 'ncdDetected'].forEach(k => ['', 'Male', 'Female', 'Other'].forEach(s => row[k + s] = 0));
            Object.keys(m).forEach(k => row[k] = 0);
        }
        row.peopleExamined++; row['peopleExamined' + g]++;
        if (m.ncdDetected) row['ncdDetected' + g]++;
        Object.keys(m).forEach(k => row[k] += m[k]);
    }
    return Object.values(rows);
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
    'GET NCDFormInputDetails/getNcdBreakDetailsTabular': ncdTabular,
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
